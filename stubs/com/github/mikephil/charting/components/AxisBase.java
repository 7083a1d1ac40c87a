/*
 * Stand-in for the chart library's axis (the library is not served by the registries here): it keeps
 * the settings that the app hands it; nothing draws them.
 */
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase {
    /** The most labels that setLabelCount accepts. */
    private static final int MAX_LABEL_COUNT = 25;

    private Typeface mTypeface;
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private boolean mCenterAxisLabels;
    private float mAxisMinimum;
    private float mAxisMaximum;
    private float mGranularity = 1f;
    private ValueFormatter mValueFormatter;

    public void setTypeface(Typeface typeface) {
        mTypeface = typeface;
    }

    public Typeface getTypeface() {
        return mTypeface;
    }

    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.min(count, MAX_LABEL_COUNT);
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }
}
