/*
 * The sleep screen: a day panel and a year panel, each filled by its own presenter through an
 * anonymous view that formats text into TextViews or swaps chart data. onCreate wires the date
 * bar, the Day and Year buttons, the three charts and both presenters. onStart starts the
 * presenters and then pushes the date bar's selection, and onStop stops them. Every date change or
 * mode switch goes to just the presenter matching the date bar's mode, so only the visible panel
 * is asked to refresh.
 */
package com.zaltator.app.fragments.sleep;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.zaltator.app.R;
import com.zaltator.app.fragments.chart.ChartUtility;
import com.zaltator.app.fragments.sleep.presenters.ISleepPresenter;
import com.zaltator.app.fragments.sleep.presenters.SleepDayPresenter;
import com.zaltator.app.fragments.sleep.presenters.SleepYearPresenter;
import com.zaltator.app.fragments.sleep.views.ISleepDayView;
import com.zaltator.app.fragments.sleep.views.ISleepIntervalView;
import com.zaltator.app.widgets.DateBar;
import com.zaltator.protocol.core.BHDataManager;

import java.util.ArrayList;

/**
 * The sleep screen: one day's night, or the months of one year, for the date that the date bar
 * selects.
 */
public class SleepActivity extends Activity implements View.OnClickListener,
        DateBar.OnDateChangedListener {

    private DateBar mDateBar;
    private ISleepPresenter mDayPresenter;
    private ISleepPresenter mYearPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep);
        // The shared data manager gets the application context rather than this activity, so the
        // store it creates never holds the activity.
        BHDataManager.getInstance().init(getApplicationContext());

        mDateBar = findViewById(R.id.date_bar);
        mDateBar.setOnDateChangedListener(this);
        findViewById(R.id.button_day).setOnClickListener(this);
        findViewById(R.id.button_year).setOnClickListener(this);

        final BarChart statusChart = findViewById(R.id.day_status_chart);
        final LineChart heartRateChart = findViewById(R.id.day_heart_rate_chart);
        final BarChart yearChart = findViewById(R.id.year_chart);
        // The charts get their common setup here, before either presenter exists and can hand them
        // data.
        SleepCharts.init(this, statusChart, heartRateChart, yearChart);

        // Each callback of this view writes into the day panel only; the text views are looked up
        // again on every update.
        mDayPresenter = new SleepDayPresenter(this, new ISleepDayView() {
            @Override
            public void updateSleepPeriod(int startHour, int startMinute, int endHour, int endMinute) {
                showText(R.id.day_period, R.string.sleep_period, startHour, startMinute, endHour, endMinute);
            }

            @Override
            public void updateTotalSleep(int total) {
                showText(R.id.day_total, R.string.sleep_total, total);
            }

            @Override
            public void updateDeepSleep(int deep) {
                showText(R.id.day_deep, R.string.sleep_deep, deep);
            }

            @Override
            public void updateLightSleep(int light) {
                showText(R.id.day_light, R.string.sleep_light, light);
            }

            @Override
            public void updateWakeSleep(int wake) {
                showText(R.id.day_wake, R.string.sleep_wake, wake);
            }

            @Override
            public void updateChartData(ArrayList<BarEntry> entries) {
                showBars(statusChart, entries, R.string.chart_sleep_status);
            }

            // A null list clears the chart, so a day without heart rates does not keep the curve
            // of the day shown before it.
            @Override
            public void updateHrChartData(ArrayList<Entry> entries) {
                if (entries == null) {
                    heartRateChart.clear();
                } else {
                    heartRateChart.setData(new LineData(new LineDataSet(entries,
                            getString(R.string.chart_heart_rate))));
                }
            }
        });
        // This view fills the year panel; its totals come with an average, formatted together by
        // one string resource.
        mYearPresenter = new SleepYearPresenter(this, new ISleepIntervalView() {
            @Override
            public void updateChartData(ArrayList<BarEntry> entries) {
                showBars(yearChart, entries, R.string.chart_year_sleep);
            }

            @Override
            public void updateTotalSleep(int total, int average) {
                showText(R.id.year_total, R.string.sleep_total_average, total, average);
            }

            @Override
            public void updateDeepSleep(int deep, int average) {
                showText(R.id.year_deep, R.string.sleep_deep_average, deep, average);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenters are started before the current selection is pushed, so the visible panel
        // is reloaded each time the activity comes back into view, not only when it is created.
        mDayPresenter.onStart();
        mYearPresenter.onStart();
        onDateChanged(mDateBar);
    }

    @Override
    protected void onStop() {
        // The presenters are stopped before the framework's own onStop runs, the reverse of the
        // order used in onStart.
        mDayPresenter.onStop();
        mYearPresenter.onStop();
        super.onStop();
    }

    /** The Day and Year buttons switch the panel and the date bar's mode. */
    @Override
    public void onClick(View v) {
        // Only the two panel buttons register this listener, so any click that is not Year means
        // Day.
        boolean year = v.getId() == R.id.button_year;
        mDateBar.setMode(year ? DateBar.MODE_YEAR : DateBar.MODE_DAY);
        findViewById(R.id.day_panel).setVisibility(year ? View.GONE : View.VISIBLE);
        findViewById(R.id.year_panel).setVisibility(year ? View.VISIBLE : View.GONE);
        // The selection is pushed again after the mode switch, so the panel just shown loads for
        // the same date: a day picked in day mode gives that day's year in year mode.
        onDateChanged(mDateBar);
    }

    @Override
    public void onDateChanged(DateBar dateBar) {
        // The presenter of the hidden panel is not told, so its panel stays as it was until its
        // mode is selected again.
        if (dateBar.getMode() == DateBar.MODE_YEAR) {
            mYearPresenter.onDateChanged(dateBar);
        } else {
            mDayPresenter.onDateChanged(dateBar);
        }
    }

    /**
     * getString fills the resource's format string with the values in the order given, so each
     * caller must pass them in the order the format expects.
     */
    private void showText(int viewId, int formatId, Object... values) {
        ((TextView) findViewById(viewId)).setText(getString(formatId, values));
    }

    /**
     * A null list clears the chart; otherwise its data is replaced by one data set labelled from
     * labelId.
     */
    private void showBars(BarChart chart, ArrayList<BarEntry> entries, int labelId) {
        if (entries == null) {
            chart.clear();
        } else {
            chart.setData(new BarData(new BarDataSet(entries, getString(labelId))));
        }
    }

    /** Sets the charts up through ChartUtility's helpers. */
    private static class SleepCharts extends ChartUtility {
        /**
         * All three charts get the general setup, and only the year chart also gets the year
         * x-axis.
         */
        static void init(Context context, BarChart statusChart, LineChart heartRateChart,
                BarChart yearChart) {
            initGeneralChart(context, statusChart);
            initGeneralChart(context, heartRateChart);
            initGeneralChart(context, yearChart);
            initYearXAxis(yearChart);
        }
    }
}
