/*
 * Checks ProtocolUtils helpers against a Robolectric application: the manifest version code,
 * whether a service class is listed as running, whether this package is among the enabled
 * notification listeners, content comparison of byte arrays, and the region checks under locale
 * qualifiers. Each test reads or writes Robolectric's shadowed system state through the
 * application context, so no device is needed.
 */
package com.zaltator.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ProtocolUtilsTest {
    /**
     * The Robolectric application stands in for a real context; the service list and secure
     * settings used below live in its shadowed system services.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void versionCodeComesFromTheManifest() {
        // The expected 1 is the versionCode that Robolectric reads from the test manifest.
        assertEquals(1, ProtocolUtils.getAppVersionCode(context));
    }

    @Test
    public void serviceIsRunningWhenTheSystemListsItsClass() {
        // The shadowed ActivityManager starts with no running services, so the first check fails;
        // setServices then lists one ComponentName, and only its exact class name matches.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        assertFalse(ProtocolUtils.checkServiceRunning(context, "com.example.SyncService"));
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName("com.example", "com.example.SyncService");
        shadowOf(manager).setServices(Collections.singletonList(info));
        assertTrue(ProtocolUtils.checkServiceRunning(context, "com.example.SyncService"));
        assertFalse(ProtocolUtils.checkServiceRunning(context, "com.example.OtherService"));
    }

    @Test
    public void notificationListenerCountsOnlyForThisPackage() {
        assertFalse(ProtocolUtils.checkNotificationAuthority(context));
        // The setting is a colon-separated list of flattened components; neither a foreign package
        // nor an entry that is no component may count.
        String others = "com.example/.Listener:not a component";
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners", others);
        assertFalse(ProtocolUtils.checkNotificationAuthority(context));
        // Appending an entry under this app's own package is what turns the check true.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                others + ":" + context.getPackageName() + "/.NotificationService");
        assertTrue(ProtocolUtils.checkNotificationAuthority(context));
    }

    @Test
    public void byteArraysCompareByContent() {
        byte[] a = {1, 2, 3};
        assertTrue(ProtocolUtils.equals(a, a));
        // Two nulls count as equal, while a differing last byte or a shorter array does not.
        assertTrue(ProtocolUtils.equals(null, null));
        assertTrue(ProtocolUtils.equals(a, new byte[]{1, 2, 3}));
        assertFalse(ProtocolUtils.equals(a, new byte[]{1, 2, 4}));
        assertFalse(ProtocolUtils.equals(a, new byte[]{1, 2}));
    }

    /**
     * The qualifier sets the configuration locale that isUS and isTW read; each test expects
     * exactly one of them to hold.
     */
    @Test
    @Config(qualifiers = "en-rUS")
    public void usRegion() {
        assertTrue(ProtocolUtils.isUS(context));
        assertFalse(ProtocolUtils.isTW(context));
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void twRegion() {
        assertTrue(ProtocolUtils.isTW(context));
        assertFalse(ProtocolUtils.isUS(context));
    }
}
