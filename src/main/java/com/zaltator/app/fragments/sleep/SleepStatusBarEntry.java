package com.zaltator.app.fragments.sleep;

import com.github.mikephil.charting.data.BarEntry;

/**
 * One minute of the night: a bar as high as its status (its y), which also keeps the minute where
 * the run of equal statuses that it belongs to began.
 */
public class SleepStatusBarEntry extends BarEntry {
    private final int mRunStart;

    private SleepStatusBarEntry(int x, int status, int runStart) {
        super(x, status);
        mRunStart = runStart;
    }

    public static SleepStatusBarEntry create(int x, int status, int runStart) {
        return new SleepStatusBarEntry(x, status, runStart);
    }

    public int getRunStart() {
        return mRunStart;
    }
}
