/* Stand-in for the chart library's y axis; see AxisBase. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
