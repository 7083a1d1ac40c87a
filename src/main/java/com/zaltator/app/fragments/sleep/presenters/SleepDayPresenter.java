/*
 * Drives a single-day sleep screen. It asks a day query handler for the selected date, and each
 * result comes back through the callback to be copied into the view as the sleep period, minute
 * totals, a per-sample status chart and a heart-rate line. When S_Tools.is_S_OR_Z is set and today
 * is selected, it also shows BHDataManager's cached todaySleepInfo and re-renders it on change
 * notifications while today stays selected. onStart and onStop must bracket use, since they start
 * and stop the query handler and add and remove the observer.
 */
package com.zaltator.app.fragments.sleep.presenters;

import android.content.Context;
import android.os.Handler;

import com.zaltator.app.fragments.sleep.SleepStatusBarEntry;
import com.zaltator.app.fragments.sleep.models.SleepDayModel;
import com.zaltator.app.fragments.sleep.models.SleepDayQueryHandler;
import com.zaltator.app.fragments.sleep.views.ISleepDayView;
import com.zaltator.app.models.QueryCallback;
import com.zaltator.app.models.QueryResult;
import com.zaltator.app.widgets.DateBar;
import com.zaltator.protocol.core.BHDataManager;
import com.zaltator.protocol.data.BHSleepInfo;
import com.zaltator.protocol.jkvo.BaseJKVOObserver;
import com.zaltator.protocol.s.S_Tools;
import com.zaltator.protocol.s.datamodel.SleepDetails;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Date;

public class SleepDayPresenter implements ISleepPresenter {

    private ISleepDayView mSleepDayView;

    private SleepDayQueryHandler mQueryHandler;

    /**
     * Bound to the Looper of the thread that constructs the presenter; observer notifications post
     * through it so view updates run on that thread.
     */
    private Handler mHandler;

    /**
     * Set by onDateChanged and read when a change notification is handled; it stays false until
     * the first date change, so notifications are ignored before then.
     */
    private boolean isToday;

    public SleepDayPresenter(Context context, ISleepDayView sleepDayView) {
        mSleepDayView = sleepDayView;
        mHandler = new Handler();
        init(context);
    }

    private void init(Context context) {
        mQueryHandler = new SleepDayQueryHandler(context, new QueryCallback() {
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
        BHDataManager.getInstance().addObserverForTodaySleepInfo(mObserver);
        BHDataManager.getInstance().readTodaySleepInfo();
    }

    @Override
    public void onStop() {
        if (mQueryHandler != null) {
            mQueryHandler.onStop();
        }
        BHDataManager.getInstance().removeObserverForTodaySleepInfo(mObserver);
    }

    @Override
    public void onDateChanged(DateBar dateBar) {
        isToday = dateBar.isTodaySelected();
        // With today selected under is_S_OR_Z the cached todaySleepInfo is shown at once and the
        // query still runs, so its result later overwrites those values through handleQueryResult.
        if (isToday && S_Tools.is_S_OR_Z) {
            updateSleepInfo(BHDataManager.getInstance().todaySleepInfo);
            Date date = dateBar.getSelectedDay();
            mQueryHandler.query(date.toString(), date);
        } else {
            Date date = dateBar.getSelectedDay();
            mQueryHandler.query(date.toString(), date);
        }
    }

    private final BaseJKVOObserver mObserver = new BaseJKVOObserver() {
        @Override
        public void observeValue(Object keyPath, String ofObject, String change) {
            // Only a change notification for the SleepAction object is acted on; the key path
            // argument is not examined.
            if (ofObject.equals("SleepAction") && change.equals("com.davergame.util.jkvo.kvo.did.change")) {
                // Posting runs the update on the Handler's thread rather than on the thread that
                // delivered the notification.
                mHandler.post(new UpdateTodaySleepRunnable());
            }
        }
    };

    private class UpdateTodaySleepRunnable implements Runnable {

        @Override
        public void run() {
            // isToday is read when the runnable runs, not when it was posted, so switching away
            // from today in between drops the update.
            if (isToday) {
                updateSleepInfo(BHDataManager.getInstance().todaySleepInfo);
            }
        }
    }

    /**
     * Picks the SleepDayModel field by is_S_OR_Z: sleepInfo when set, sleepDetails otherwise, with
     * heartRateValues used in both cases. A null result or null payload passes null on, which
     * clears the view to zeros and null charts.
     */
    private void handleQueryResult(QueryResult queryResult) {
        if (S_Tools.is_S_OR_Z) {
            BHSleepInfo bhSleepInfo = null;
            int[] heartRates = null;
            if (queryResult != null && queryResult.getResult() != null) {
                SleepDayModel dayModel = (SleepDayModel) queryResult.getResult();
                bhSleepInfo = dayModel.sleepInfo;
                heartRates = dayModel.heartRateValues;
            }
            updateSleepInfo(bhSleepInfo);
            updateSleepHeartRates(heartRates);
        } else {
            SleepDetails sleepDetails = null;
            int[] heartRates = null;
            if (queryResult != null && queryResult.getResult() != null) {
                SleepDayModel dayModel = (SleepDayModel) queryResult.getResult();
                sleepDetails = dayModel.sleepDetails;
                heartRates = dayModel.heartRateValues;
            }
            S_updateSleepInfo(sleepDetails);
            updateSleepHeartRates(heartRates);
        }
    }

    /**
     * Same rendering as updateSleepInfo but from a SleepDetails, whose minute fields are
     * startMinues and endMinues; a null model gives period 0,0,0,0, zero minutes and a null chart
     * list.
     */
    private void S_updateSleepInfo(SleepDetails sleepInfoModel){
        int total = 0, deep = 0, light = 0, wake = 0,
                startH = 0, startM = 0, endH = 0, endM = 0;
        ArrayList<Integer> sleepStatuses = null;

        if (sleepInfoModel != null) {
            total = sleepInfoModel.totalSleepMinutes;
            deep = sleepInfoModel.deepSleepMinutes;
            light = sleepInfoModel.lightSleepMinutes;
            wake = sleepInfoModel.wakeMinutes;

            startH = sleepInfoModel.startHour;
            startM = sleepInfoModel.startMinues;
            endH = sleepInfoModel.endHour;
            endM = sleepInfoModel.endMinues;

            sleepStatuses = sleepInfoModel.getSleepStatusArray();
        }

        mSleepDayView.updateSleepPeriod(startH, startM, endH, endM);
        mSleepDayView.updateTotalSleep(total);
        mSleepDayView.updateDeepSleep(deep);
        mSleepDayView.updateLightSleep(light);
        mSleepDayView.updateWakeSleep(wake);
        mSleepDayView.updateChartData(generateChartDataSet(sleepStatuses));
    }


    /**
     * Every view setter is called even for a null model, with zeros and a null chart list, so
     * values left from a previously shown day are overwritten.
     */
    private void updateSleepInfo(BHSleepInfo sleepInfoModel) {
        int total = 0, deep = 0, light = 0, wake = 0,
                startH = 0, startM = 0, endH = 0, endM = 0;
        ArrayList<Integer> sleepStatuses = null;

        if (sleepInfoModel != null) {
            total = sleepInfoModel.totalSleepMinutes;
            deep = sleepInfoModel.deepSleepMinutes;
            light = sleepInfoModel.lightSleepMinutes;
            wake = sleepInfoModel.wakeMinutes;

            startH = sleepInfoModel.startHour;
            startM = sleepInfoModel.startMinute;
            endH = sleepInfoModel.endHour;
            endM = sleepInfoModel.endMinute;

            sleepStatuses = sleepInfoModel.getSleepStatusArray();
        }

        mSleepDayView.updateSleepPeriod(startH, startM, endH, endM);
        mSleepDayView.updateTotalSleep(total);
        mSleepDayView.updateDeepSleep(deep);
        mSleepDayView.updateLightSleep(light);
        mSleepDayView.updateWakeSleep(wake);
        mSleepDayView.updateChartData(generateChartDataSet(sleepStatuses));
    }

    private void updateSleepHeartRates(int[] heartRateValues) {
        mSleepDayView.updateHrChartData(generateHrEntries(heartRateValues));
    }

    private ArrayList<BarEntry> generateDebugChartEntries() {
        ArrayList<BarEntry> entries = new ArrayList<>();
        int prevStatus = 0, startIndex = 0;
        for (int i = 0; i < 16 * 60; i++) {
            int curStatus = 0;
            if (i >= 4 * 60 && i < 12 * 60) {
                if (i >= 6 * 60 && i < 7 * 60 || i >= 460 && i <= 520) {
                    curStatus = 1;
                } else {
                    curStatus = 2;
                }
            } else {
                curStatus = 0;
            }
            if (prevStatus != curStatus) {
                prevStatus = curStatus;
                startIndex = i;
            }
            entries.add(SleepStatusBarEntry.create(i, curStatus, startIndex));
        }
        return entries;
    }

    /**
     * Turns one status per sample into bar entries at x = index, each carrying the index where its
     * current run of equal statuses began. prevStatus starts at 0, so a leading run of 0 starts at
     * 0; for example [0,2,2,1,1,2] gives run starts 0,1,1,3,3,5. Null or empty input returns null.
     */
    private ArrayList<BarEntry> generateChartDataSet(ArrayList<Integer> sleepStatusArray) {
        if (sleepStatusArray == null || sleepStatusArray.size() == 0) {
            return null;
        }
        ArrayList<BarEntry> entries = new ArrayList<>();
        int size = sleepStatusArray.size(), prevStatus = 0, startIndex = 0;
        for (int i = 0; i < size; i++) {
            int curStatus = sleepStatusArray.get(i);
            if (prevStatus != curStatus) {
                prevStatus = curStatus;
                startIndex = i;
            }
            entries.add(SleepStatusBarEntry.create(i, curStatus, startIndex));
        }
        return entries;
    }

    private ArrayList<Entry> generateDebugHrEntries() {
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < 16 * 6; i++) {
            double y = Math.random() * 120 + 60;
            entries.add(new Entry(i, (int) y));
        }
        return entries;
    }

    /**
     * One entry per sample with x = array index and y = the heart rate; null input yields null,
     * passed to the view as is, while an empty array yields an empty list.
     */
    private ArrayList<Entry> generateHrEntries(int[] heartRateValues) {
        if (heartRateValues == null) {
            return null;
        }
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < heartRateValues.length; i++) {
            entries.add(new Entry(i, heartRateValues[i]));
        }
        return entries;
    }

}
