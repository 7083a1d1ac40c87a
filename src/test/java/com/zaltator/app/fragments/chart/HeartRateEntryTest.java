/*
 * Checks HeartRateEntry's marker text: the rate alone is rounded and followed by " bpm", while
 * with a time it reads HH:mm, then the rounded rate and "bpm" with no space.
 */
package com.zaltator.app.fragments.chart;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class HeartRateEntryTest {
    @Test
    public void markerShowsTheRateAndTheTimeWhenThereIsOne() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("72 bpm", new HeartRateEntry(3, 72.4f).getMarkerText(context));
        // Five past midnight shows that the hour is padded to "00".
        long justAfterMidnight = new GregorianCalendar(2026, 0, 5, 0, 5).getTimeInMillis();
        assertEquals("00:05 73bpm", new HeartRateEntry(3, 72.6f, justAfterMidnight).getMarkerText(context));
    }
}
