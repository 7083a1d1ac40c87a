/*
 * Checks ChartUtility's chart set-up: the typeface on every axis of general bar and line charts,
 * and the label count and labels of the week, month and year x axes. Each formatter maps an x
 * position to its nearest index and returns an empty string outside its range.
 */
package com.zaltator.app.fragments.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.zaltator.app.utils.CalendarUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChartUtilityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void generalChartsGetTheTypefaceOnAllThreeAxes() {
        BarChart bar = new BarChart(context, null);
        LineChart line = new LineChart(context, null);
        ChartUtility.initGeneralChart(context, bar);
        ChartUtility.initGeneralChart(context, line);
        for (AxisBase axis : new AxisBase[]{bar.getXAxis(), bar.getAxisLeft(), bar.getAxisRight(),
                line.getXAxis(), line.getAxisLeft(), line.getAxisRight()}) {
            assertNotNull(axis.getTypeface());
        }
    }

    @Test
    public void weekAxisLabelsTheSevenDaysAndBlanksTheRest() {
        XAxis axis = new XAxis();
        ChartUtility.initWeekXAxis(axis);
        ValueFormatter formatter = axis.getValueFormatter();
        assertEquals(8, axis.getLabelCount());
        // -0.4 and 6.4 count as days 0 and 6, while 6.5 and -1.5 fall outside the seven days and
        // get a blank.
        assertEquals(CalendarUtils.SHORT_WEEK_SYMBOLS[0], formatter.getAxisLabel(-0.4f, axis));
        assertEquals(CalendarUtils.SHORT_WEEK_SYMBOLS[6], formatter.getAxisLabel(6.4f, axis));
        assertEquals("", formatter.getAxisLabel(6.5f, axis));
        assertEquals("", formatter.getAxisLabel(-1.5f, axis));
    }

    @Test
    public void monthAxisForcesItsLabelCountPastTheLibraryCap() {
        BarChart chart = new BarChart(context, null);
        chart.getXAxis().setLabelCount(31, true);
        // MPAndroidChart's setLabelCount caps the count at 25, so asking for 31 gives 25; after
        // initMonthXAxis with 30 the count is still 31.
        assertEquals(25, chart.getXAxis().getLabelCount());
        ChartUtility.initMonthXAxis(chart, 30);
        assertEquals(31, chart.getXAxis().getLabelCount());
    }

    @Test
    public void yearAxisLabelsMonthsOneToTwelveAndBlanksOutside() {
        BarChart chart = new BarChart(context, null);
        ChartUtility.initYearXAxis(chart);
        XAxis axis = chart.getXAxis();
        assertEquals(13, axis.getLabelCount());
        assertEquals("1", axis.getValueFormatter().getAxisLabel(0f, axis));
        // Labels are one-based: 1.9999 counts as index 2, month 3, while 11.5 counts as 12, past
        // December, and gets a blank.
        assertEquals("3", axis.getValueFormatter().getAxisLabel(1.9999f, axis));
        assertEquals("12", axis.getValueFormatter().getAxisLabel(11f, axis));
        assertEquals("", axis.getValueFormatter().getAxisLabel(11.5f, axis));
        assertEquals("", axis.getValueFormatter().getAxisLabel(-1.5f, axis));
    }

    @Test
    public void monthFormatterLabelsEveryThirdDay() {
        // The formatter is used without an axis here, so it must not read the axis.
        ValueFormatter formatter = new ChartUtility.MonthXAxisFormatter();
        assertEquals("1", formatter.getAxisLabel(0f, null));
        assertEquals("", formatter.getAxisLabel(1f, null));
        // Only indexes divisible by three get a label, shown one-based: 2.6 counts as 3 and shows
        // "4", and 1 gets a blank; 30 also gets a blank.
        assertEquals("4", formatter.getAxisLabel(2.6f, null));
        assertEquals("28", formatter.getAxisLabel(27f, null));
        assertEquals("", formatter.getAxisLabel(30f, null));
    }
}
