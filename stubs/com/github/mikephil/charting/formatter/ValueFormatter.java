/* Stand-in for the chart library's label formatter: turns an axis position into its label. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {
    public abstract String getAxisLabel(float value, AxisBase axis);
}
