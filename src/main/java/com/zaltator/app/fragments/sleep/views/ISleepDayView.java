/*
 * The outputs of the day panel: the sleep period as start and end hour and minute, four minute
 * figures, the status bar chart and the heart-rate line chart.
 */
package com.zaltator.app.fragments.sleep.views;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

public interface ISleepDayView {
    void updateSleepPeriod(int startHour, int startMinute, int endHour, int endMinute);

    void updateTotalSleep(int total);

    void updateDeepSleep(int deep);

    void updateLightSleep(int light);

    void updateWakeSleep(int wake);

    /** Null leaves the chart empty. */
    void updateChartData(ArrayList<BarEntry> entries);

    /** Null leaves the chart empty. */
    void updateHrChartData(ArrayList<Entry> entries);
}
