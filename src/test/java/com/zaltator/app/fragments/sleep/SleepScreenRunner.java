/*
 * Builds one night from -D system properties, each with a default, and hands it to Watch as last
 * night together with the watch family. It then drives a single SleepActivity from today to the
 * day before and on to the year view. At each stop, show prints the date bar text and every line
 * and chart of the visible panel, then saves the whole window as a PNG. The steps share one
 * activity, so each click starts from the view the step before left.
 */
package com.zaltator.app.fragments.sleep;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.zaltator.app.R;
import com.zaltator.protocol.data.BHSleepInfo;
import com.zaltator.protocol.device.Watch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * The start: runs the sleep screen under Robolectric with last night's sleep given to the watch
 * from -D values, prints what today, the day before and the year show, and writes a PNG of each
 * under target/. Not named like a test, so `mvn test` leaves it out; README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SleepScreenRunner {

    @Test
    public void run() throws IOException {
        // sleep.start is hours:minutes; a value without a colon makes start[1] throw, and the run
        // fails.
        String[] start = System.getProperty("sleep.start", "23:30").split(":");
        // Integer.getInteger falls back to the default when the property is missing or is not a
        // number.
        int deep = Integer.getInteger("sleep.deep", 90);
        int light = Integer.getInteger("sleep.light", 330);
        int wake = Integer.getInteger("sleep.wake", 20);
        BHSleepInfo night = new BHSleepInfo();
        night.startHour = Integer.parseInt(start[0]);
        night.startMinute = Integer.parseInt(start[1]);
        // End in minutes from midnight, wrapped into one day: the defaults give 1410 + 90 + 330 +
        // 20 = 1850, so 06:50.
        int end = night.startHour * 60 + night.startMinute + deep + light + wake;
        night.endHour = end / 60 % 24;
        night.endMinute = end % 60;
        night.deepSleepMinutes = deep;
        night.lightSleepMinutes = light;
        night.wakeMinutes = wake;
        night.totalSleepMinutes = deep + light;
        // light sleep, then deep, then awake: 2, 1 and 0, one status a minute
        night.sleepStatuses = new int[deep + light + wake];
        // The wake minutes at the end keep the array's default 0; with the defaults, indexes 0 to
        // 329 are 2 and 330 to 419 are 1.
        for (int i = 0; i < deep + light; i++) {
            night.sleepStatuses[i] = i < light ? 2 : 1;
        }
        // Each comma-separated value is trimmed and must parse as an int, or NumberFormatException
        // ends the run.
        String[] heartRates = System.getProperty("sleep.heartRates", "62,58,55,57,60,64").split(",");
        night.heartRates = new int[heartRates.length];
        for (int i = 0; i < heartRates.length; i++) {
            night.heartRates[i] = Integer.parseInt(heartRates[i].trim());
        }
        // parseBoolean is true only for "true" in any case, so any other value selects the other
        // family.
        Watch.setFamily(Boolean.parseBoolean(System.getProperty("watch.sz", "true")));
        Watch.setLastNight(night);

        // setup() takes the activity through create, start and resume until it is visible, so its
        // views exist before the first show.
        ActivityController<SleepActivity> controller = Robolectric.buildActivity(SleepActivity.class).setup();
        SleepActivity activity = controller.get();
        show(activity, "today");
        click(activity, R.id.date_bar_previous);
        show(activity, "the day before");
        click(activity, R.id.button_year);
        show(activity, "the year");
        controller.pause().stop().destroy();
    }

    private static void click(SleepActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void show(SleepActivity activity, String name) throws IOException {
        View date = ((ViewGroup) activity.findViewById(R.id.date_bar)).getChildAt(1);
        System.out.println("== " + name + ": " + ((TextView) date).getText());
        boolean year = activity.findViewById(R.id.year_panel).getVisibility() == View.VISIBLE;
        print((ViewGroup) activity.findViewById(year ? R.id.year_panel : R.id.day_panel));

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; NATIVE graphics mode makes draw produce
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Spaces become hyphens, as in target/sleep-screen-the-day-before.png; the path is
        // relative to the working directory, and FileOutputStream throws if target/ is absent.
        String file = "target/sleep-screen-" + name.replace(' ', '-') + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screen: " + file);
    }

    private static void print(ViewGroup panel) {
        for (int i = 0; i < panel.getChildCount(); i++) {
            View child = panel.getChildAt(i);
            // Any child that is not a TextView is cast to Chart, so another view type would throw
            // ClassCastException.
            if (child instanceof TextView) {
                System.out.println("   " + ((TextView) child).getText());
            } else if (((Chart<?>) child).getData() == null) {
                System.out.println("   chart: empty");
            } else {
                // runs of equal values as value×count
                StringBuilder values = new StringBuilder();
                DataSet<?> set = (DataSet<?>) ((Chart<?>) child).getData().getDataSetByIndex(0);
                List<? extends Entry> entries = set.getValues();
                // Run-length pass: the inner loop counts the equal y values after j, then j skips
                // the whole run, so 2, 2, 2, 1 prints " 2.0×3 1.0".
                for (int j = 0, run; j < entries.size(); j += run) {
                    float y = entries.get(j).getY();
                    for (run = 1; j + run < entries.size() && entries.get(j + run).getY() == y; run++) {
                    }
                    values.append(' ').append(y).append(run > 1 ? "×" + run : "");
                }
                System.out.println("   chart " + set.getLabel() + ":" + values);
            }
        }
    }
}
