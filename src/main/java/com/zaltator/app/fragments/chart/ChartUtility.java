/*
 * Static helpers set up the chart library's bar and line charts: one asset typeface on the x, left
 * and right axes, and x-axis ranges and label formatters for week, month and year views. Each
 * range runs from -0.5 to count minus 0.5, so a bar at each integer x sits in its own unit-wide
 * slot. The formatters round the float axis value to an index and return an empty label when the
 * index is out of range.
 */
package com.zaltator.app.fragments.chart;

import android.content.Context;
import android.graphics.Typeface;

import com.zaltator.app.utils.CalendarUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.lang.reflect.Field;

public class ChartUtility {
    public static final int CHART_ANIMATE_Y = 700;

    protected static final int EXTRA_OFFSET_LEFT = 12;
    protected static final int EXTRA_OFFSET_RIGHT = 12;

    protected static void initGeneralChart(Context context, BarChart chart) {
        // The font file is read from the app's assets on every call.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        chart.getXAxis().setTypeface(typeface);
        chart.getAxisLeft().setTypeface(typeface);
        chart.getAxisRight().setTypeface(typeface);
    }

    protected static void initGeneralChart(Context context, LineChart chart) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        chart.getXAxis().setTypeface(typeface);
        chart.getAxisLeft().setTypeface(typeface);
        chart.getAxisRight().setTypeface(typeface);
    }

    protected static void initWeekXAxis(XAxis xAxis) {
        xAxis.setCenterAxisLabels(true);
        // Forcing 8 evenly spaced labels over the 7-unit span from -0.5 to 6.5 puts a label at
        // every slot edge.
        xAxis.setLabelCount(8, true);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(6.5f);
        xAxis.setGranularity(1.0f);
        xAxis.setValueFormatter(new WeekXAxisFormatter());
    }

    public static void initMonthXAxis(BarChart chart, int days) {
        XAxis xAxis = chart.getXAxis();
        // For days = 30 this asks for 31 labels, with the axis spanning -0.5 to 29.5.
        xAxis.setLabelCount(days + 1, true);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(days - 0.5f);
        try {
            // force the label count past the library's upper bound
            Field field = AxisBase.class.getDeclaredField("mLabelCount");
            field.setAccessible(true);
            // If the field can't be found or set, the stack trace is printed and the count from
            // setLabelCount stays.
            field.setInt(xAxis, days + 1);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    protected static void initYearXAxis(BarChart chart) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setLabelCount(13, true);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(11.5f);
        xAxis.setCenterAxisLabels(true);
        xAxis.setValueFormatter( new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Adding 0.5 and casting rounds to the nearest index; 0.4 gives 0 and the label 1,
                // while 11.5 gives 12 and an empty label.
                int index = (int)(value+0.5f);
                if (index>=0 && index < 12)
                    return Integer.toString(index + 1);
                return "";
            }
        });
    }

    public static class MonthXAxisFormatter extends ValueFormatter {
        /**
         * Labels stop after index 29 unless this field is changed.
         */
        int days = 30;
        @Override
        public String getAxisLabel(float value, AxisBase axis) {
            int index = (int)(value+0.5);

            // Only every third day is labelled: indexes 0, 3 and 6 give 1, 4 and 7.
            if (index >= 0 && index < days && (index % 3) == 0) {
                return Integer.toString(index + 1);
            }
            return "";
        }
    }

    public static class WeekXAxisFormatter extends ValueFormatter {
        @Override
        public String getAxisLabel(float value, AxisBase axis) {
            int index = (int)(value+0.5f);
            // Index 0 shows the first entry of SHORT_WEEK_SYMBOLS.
            if (index >= 0 && index < 7)
                return CalendarUtils.SHORT_WEEK_SYMBOLS[index];
            return "";
        }
    }
}
