/*
 * The outputs of the year panel: its bar chart and total and deep sleep, each shown with an
 * average.
 */
package com.zaltator.app.fragments.sleep.views;

import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;

public interface ISleepIntervalView {
    /** Null leaves the chart empty. */
    void updateChartData(ArrayList<BarEntry> entries);

    void updateTotalSleep(int total, int average);

    void updateDeepSleep(int deep, int average);
}
