/*
 * Shared base for multi-day sleep presenters: subclasses create their query handler in init, which
 * the constructor calls, and route results to handleQueryResult, which turns a list of
 * SleepShortModel into a bar chart of hours per entry plus total and average sleep and deep-sleep
 * minutes.
 */
package com.zaltator.app.fragments.sleep.presenters;

import android.content.Context;

import com.zaltator.app.fragments.sleep.models.SleepShortModel;
import com.zaltator.app.fragments.sleep.views.ISleepIntervalView;
import com.zaltator.app.models.QueryResult;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;

public abstract class SleepIntervalPresenter implements ISleepPresenter {

    ISleepIntervalView mSleepIntervalView;

    /**
     * init runs from this constructor before subclass field initializers and constructor bodies,
     * so overrides may assign fields but those fields must not carry initializers, which would
     * reset them afterwards.
     */
    SleepIntervalPresenter(Context context, ISleepIntervalView sleepIntervalView) {
        mSleepIntervalView = sleepIntervalView;
        init(context);
    }

    protected void init(Context context) {
    }

    void handleQueryResult(QueryResult queryResult) {
        ArrayList<SleepShortModel> sleepShortModels = null;
        if (queryResult != null && queryResult.getResult() != null) {
            // A result that is not an ArrayList throws ClassCastException here and is treated as
            // no data; the element type is not checked by this cast.
            try {
                sleepShortModels = (ArrayList<SleepShortModel>) queryResult.getResult();
            } catch (Exception e) {
                sleepShortModels = null;
            }
        }
        onResult(sleepShortModels);
    }

    /**
     * Invalid entries chart as 0 h and are left out of the averages, which are integer means over
     * valid entries: 420 and 480 minutes plus one invalid entry give total 900, average 450. With
     * no valid entry the averages stay 0.
     */
    protected void onResult(ArrayList<SleepShortModel> sleepShortModels) {
        int total = 0, deep = 0, averageTotal = 0, averageDeep = 0;
        float[] totalValues = null;
        if (sleepShortModels != null) {
            int size = sleepShortModels.size();
            totalValues = new float[size];
            int validDayCount = 0;
            for (int i = 0; i < size; i++) {
                SleepShortModel sleep = sleepShortModels.get(i);
                if (!sleep.isValid()) {
                    totalValues[i] = 0f;
                    continue;
                }
                ++validDayCount;
                total += sleep.totalSleepMinutes;
                deep += sleep.totalDeepMinutes;
                totalValues[i] = minutesToHours(sleep.totalSleepMinutes);
            }
            if (validDayCount > 0) {
                averageTotal = total / validDayCount;
                averageDeep = deep / validDayCount;
            }
        }
        mSleepIntervalView.updateChartData(generateChartEntries(totalValues));
        mSleepIntervalView.updateTotalSleep(total, averageTotal);
        mSleepIntervalView.updateDeepSleep(deep, averageDeep);
    }

    /**
     * Rounds to one decimal: 95 minutes is 1.5833 h, times 10 rounds to 16, giving 1.6.
     */
    float minutesToHours(int minutes) {
        float value = minutes / 60f;
        value = Math.round(value * 10) / 10f;
        return value;
    }

    ArrayList<BarEntry> generateChartEntries(float[] values) {
        if (values == null) {
            return null;
        }
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            entries.add(new BarEntry(i, values[i]));
        }
        return entries;
    }

}
