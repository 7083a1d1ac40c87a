package com.zaltator.app.fragments.sleep;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.zaltator.app.R;
import com.zaltator.protocol.data.BHSleepInfo;
import com.zaltator.protocol.device.Watch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SleepActivityTest {
    @Test
    public void todayShowsTheWatchNight() {
        Watch.setFamily(true);
        BHSleepInfo night = new BHSleepInfo();
        night.totalSleepMinutes = 450;
        night.heartRates = new int[]{60, 62};
        night.sleepStatuses = new int[]{0, 2, 2, 1};
        Watch.setLastNight(night);
        SleepActivity activity = Robolectric.buildActivity(SleepActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Total: 450", ((TextView) activity.findViewById(R.id.day_total)).getText().toString());
    }
}
