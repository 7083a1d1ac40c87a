/*
 * Drives SleepActivity under Robolectric through its day and year views. Nights are given either
 * to Watch as last night, to BHDataManager as today's cached night, or to SleepStore under a date.
 * Each test sets the watch family, seeds its nights and starts the activity, then clicks the date
 * bar or the view buttons and reads back TextView texts and chart entries. Watch and BHDataManager
 * hold static state, so that state is cleared before each test.
 */
package com.zaltator.app.fragments.sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.zaltator.app.R;
import com.zaltator.protocol.core.BHDataManager;
import com.zaltator.protocol.core.SleepStore;
import com.zaltator.protocol.data.BHSleepInfo;
import com.zaltator.protocol.device.Watch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SleepActivityTest {

    /**
     * Without this, a night set by one test would still show in the next.
     */
    @Before
    public void resetWatch() {
        Watch.setLastNight(null);
        BHDataManager.getInstance().todaySleepInfo = null;
    }

    /**
     * Light is total minus deep; wake, the 23:05 to 07:40 period and the four statuses are the
     * same for every night, and heartRates may be empty.
     */
    private static BHSleepInfo night(int total, int deep, int... heartRates) {
        BHSleepInfo night = new BHSleepInfo();
        night.totalSleepMinutes = total;
        night.deepSleepMinutes = deep;
        night.lightSleepMinutes = total - deep;
        night.wakeMinutes = 25;
        night.startHour = 23;
        night.startMinute = 5;
        night.endHour = 7;
        night.endMinute = 40;
        night.sleepStatuses = new int[]{0, 2, 2, 1};
        night.heartRates = heartRates;
        return night;
    }

    private static void store(BHSleepInfo night, Calendar day) {
        new SleepStore(RuntimeEnvironment.getApplication()).saveNight(day.getTime(), night);
    }

    /**
     * Counted back from the moment the test runs, so stored nights move with the run date.
     */
    private static Calendar daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        return day;
    }

    private static SleepActivity start() {
        return Robolectric.buildActivity(SleepActivity.class).setup().get();
    }

    /**
     * Idling the main looper runs the work the click posted before the caller asserts.
     */
    private static void click(SleepActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(SleepActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Null when the chart has no data, which is how an empty day shows.
     */
    private static List<BarEntry> bars(SleepActivity activity, int id) {
        BarChart chart = activity.findViewById(id);
        return chart.getData() == null ? null : chart.getData().getDataSetByIndex(0).getValues();
    }

    private static List<Entry> heartRates(SleepActivity activity) {
        LineChart chart = activity.findViewById(R.id.day_heart_rate_chart);
        return chart.getData() == null ? null : chart.getData().getDataSetByIndex(0).getValues();
    }

    @Test
    public void todayShowsTheWatchNightOnceItAnswers() {
        Watch.setFamily(true);
        Watch.setLastNight(night(450, 95, 60, 62));
        SleepActivity activity = start();
        assertEquals("Sleep period: 23:05 – 07:40", text(activity, R.id.day_period));
        assertEquals("Total: 450", text(activity, R.id.day_total));
        assertEquals("Deep: 95", text(activity, R.id.day_deep));
        assertEquals("Light: 355", text(activity, R.id.day_light));
        assertEquals("Wake: 25", text(activity, R.id.day_wake));
        assertEquals(2, heartRates(activity).size());
        List<BarEntry> statuses = bars(activity, R.id.day_status_chart);
        assertEquals(4, statuses.size());
        // Statuses {0, 2, 2, 1} form runs starting at 0, 1 and 3; each bar records the start of
        // the run it belongs to, so both 2s give 1.
        int[] runStarts = {0, 1, 1, 3};
        for (int i = 0; i < 4; i++) {
            assertEquals(runStarts[i], ((SleepStatusBarEntry) statuses.get(i)).getRunStart());
        }
    }

    @Test
    public void cachedNightShowsAtOnceForTheSZFamily() {
        Watch.setFamily(true);
        SleepActivity activity = start();
        // Set after the activity started and followed by a click with no looper idle, so the day
        // view must pick up the cached night at once.
        BHDataManager.getInstance().todaySleepInfo = night(420, 80);
        activity.findViewById(R.id.button_day).performClick();
        assertEquals("Total: 420", text(activity, R.id.day_total));
    }

    @Test
    public void earlierDayShowsItsStoredNightAndADayWithNoneShowsZeros() {
        Watch.setFamily(true);
        store(night(450, 95, 58, 61, 64), daysAgo(1));
        SleepActivity activity = start();
        click(activity, R.id.date_bar_previous);
        assertEquals("Total: 450", text(activity, R.id.day_total));
        assertEquals(3, heartRates(activity).size());
        assertEquals(64f, heartRates(activity).get(2).getY(), 0f);

        // Two days back nothing is stored: the period and totals read zero, and both charts are
        // left without data.
        click(activity, R.id.date_bar_previous);
        assertEquals("Sleep period: 00:00 – 00:00", text(activity, R.id.day_period));
        assertEquals("Total: 0", text(activity, R.id.day_total));
        assertNull(bars(activity, R.id.day_status_chart));
        assertNull(heartRates(activity));
    }

    @Test
    public void otherFamilyShowsTheStoredNightInMinutes() {
        Watch.setFamily(false);
        store(night(450, 95), daysAgo(1));
        SleepActivity activity = start();
        click(activity, R.id.date_bar_previous);
        assertEquals("Total: 450", text(activity, R.id.day_total));
        assertEquals("Deep: 95", text(activity, R.id.day_deep));
        assertEquals("Light: 355", text(activity, R.id.day_light));
        assertEquals("Wake: 25", text(activity, R.id.day_wake));
    }

    @Test
    public void yearShowsTheMonthsWithNightsAndAveragesOverTheirPassedDays() {
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        store(night(420, 100), new GregorianCalendar(lastYear, Calendar.JANUARY, 3));
        store(night(480, 120), new GregorianCalendar(lastYear, Calendar.JANUARY, 4));
        store(night(455, 90), new GregorianCalendar(lastYear, Calendar.MARCH, 9));
        SleepActivity activity = start();
        // Switches to the year view, then steps back one year, to the year of the stored nights.
        click(activity, R.id.button_year);
        click(activity, R.id.date_bar_previous);

        List<BarEntry> months = bars(activity, R.id.year_chart);
        assertEquals(12, months.size());
        // Each month bar holds its total sleep in hours to one decimal: January (420 + 480) / 60 =
        // 15.0, February 0, March 455 / 60 ≈ 7.58, shown as 7.6.
        assertEquals(15.0f, months.get(0).getY(), 0f);
        assertEquals(0f, months.get(1).getY(), 0f);
        assertEquals(7.6f, months.get(2).getY(), 0f);
        int passedDays = 31 + 31;
        // Only January and March have nights, so their 31 + 31 days are the divisor: 1355 / 62 =
        // 21 and 310 / 62 = 5 in integer division.
        assertEquals("Total: 1355 / average: " + 1355 / passedDays, text(activity, R.id.year_total));
        assertEquals("Deep: 310 / average: " + 310 / passedDays, text(activity, R.id.year_deep));
    }
}
