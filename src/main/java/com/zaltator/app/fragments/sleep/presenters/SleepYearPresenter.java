/*
 * Year view of the sleep screen: it builds a SleepYearQueryHandler in init, queries the selected
 * year only while the date bar is in year mode, and renders the returned SleepShortModel list
 * through the base class chart and totals, with averages taken per passed day instead of per
 * entry.
 */
package com.zaltator.app.fragments.sleep.presenters;

import android.content.Context;

import com.zaltator.app.fragments.sleep.models.SleepShortModel;
import com.zaltator.app.fragments.sleep.models.SleepYearQueryHandler;
import com.zaltator.app.fragments.sleep.views.ISleepIntervalView;
import com.zaltator.app.models.QueryCallback;
import com.zaltator.app.models.QueryResult;
import com.zaltator.app.widgets.DateBar;

import java.util.ArrayList;
import java.util.Date;

public class SleepYearPresenter extends SleepIntervalPresenter {

    private SleepYearQueryHandler mQueryHandler;

    public SleepYearPresenter(Context context, ISleepIntervalView sleepIntervalView) {
        super(context, sleepIntervalView);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mQueryHandler = new SleepYearQueryHandler(context, new QueryCallback() {
            @Override
            public void onQueryResult(QueryResult queryResult) {
                handleQueryResult(queryResult);
            }
        });
    }

    @Override
    public void onStart() {
        if (mQueryHandler != null) {
            mQueryHandler.onStart();
        }
    }

    @Override
    public void onStop() {
        if (mQueryHandler != null) {
            mQueryHandler.onStop();
        }
    }

    @Override
    public void onDateChanged(DateBar dateBar) {
        // In any other mode no query is made and the view is not updated.
        if (dateBar.getMode() == DateBar.MODE_YEAR) {
            Date date = dateBar.getSelectedYear();
            mQueryHandler.query(date.toString(), date);
        }
    }

    @Override
    protected void onResult(ArrayList<SleepShortModel> sleepShortModels) {
        int total = 0, deep = 0, passDay = 0, averageTotal = 0, averageDeep = 0;
        float[] totalValues = null;
        if (sleepShortModels != null) {
            int size = sleepShortModels.size();
            totalValues = new float[size];
            for (int i = 0; i < size; i++) {
                SleepShortModel sleep = sleepShortModels.get(i);
                if (sleep.isValid()) {
                    passDay += sleep.passedDays;
                    total += sleep.totalSleepMinutes;
                    deep += sleep.totalDeepMinutes;
                    totalValues[i] = minutesToHours(sleep.totalSleepMinutes);
                } else {
                    totalValues[i] = 0f;
                }
            }
            if (passDay > 0) {
                averageTotal = total / passDay;
                averageDeep = deep / passDay;
            }
        }
        mSleepIntervalView.updateChartData(generateChartEntries(totalValues));
        mSleepIntervalView.updateTotalSleep(total, averageTotal);
        mSleepIntervalView.updateDeepSleep(deep, averageDeep);
    }
}
