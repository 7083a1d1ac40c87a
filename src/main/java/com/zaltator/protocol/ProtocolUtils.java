/*
 * Static Android helpers used by the protocol layer: reading this app's version code, checking
 * whether a service class is running, checking notification-listener access, comparing byte arrays
 * by content, and testing the locale's country. None of them keeps state except dfu_name, which
 * this class never assigns.
 */
package com.zaltator.protocol;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.List;

public class ProtocolUtils {

    public static String dfu_name;

    public static int getAppVersionCode(Context context) {

        try {
            // The lookup uses this app's own package name. A failed lookup is printed and falls
            // through to return 0.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return  packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return 0;
    }

    public static boolean checkServiceRunning(Context context, String serviceClassName){
        final ActivityManager activityManager = (ActivityManager)(context.getSystemService(Context.ACTIVITY_SERVICE));
        // At most 100 running services are examined. A service matches only when its class name
        // equals serviceClassName exactly.
        final List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(100);

        if (services.size() < 1) {
            return false;
        }

        for (ActivityManager.RunningServiceInfo si : services) {
            if (si.service.getClassName().equals(serviceClassName) ) {
                return true;
            }
        }

        return false;
    }

    @Deprecated
    public static boolean checkNotificationAuthority(Context context) {

        final String pkgName = context.getPackageName();
        // The setting is a colon-separated list of flattened component names. Each entry is
        // unflattened, entries that fail to parse give null and are skipped, and only the package
        // is compared. Any listener in this app's package therefore counts as access.
        final String flat = Settings.Secure.getString(context.getContentResolver(), ENABLED_NOTIFICATION_LISTENERS);
        if (TextUtils.isEmpty(flat)) {
            return false;
        }

        final String[] names = flat.split(":");
        for (String name : names) {
            final ComponentName cn = ComponentName.unflattenFromString(name);
            if (cn != null) {
                if (TextUtils.equals(pkgName, cn.getPackageName())) {
                    return true;
                }
            }
        }

        return false;
    }



    private static final String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";

    public static boolean equals(final byte[] a1, final byte[] a2) {
        // The same reference, including two nulls, counts as equal. Otherwise the lengths must
        // match and then each byte is compared: {1,2} against {1,3} fails at index 1.
        if(a1 == a2)
            return true;
        if(a1.length != a2.length)
            return false;
        int index = 0;
        while(index < a1.length) {
            if(a1[index] != a2[index])
                return false;
            index++;
        }
        return true;
    }

    // 是否在美区
    public static boolean isUS(Context context) {
        String country = context.getResources().getConfiguration().locale.getCountry();

        // Only these four ISO country codes count as the US region. An empty country string
        // matches none of them.
        return country.equals("AS") || country.equals("UM") ||
                country.equals("US") || country.equals("VI");
    }

    public static boolean isTW(Context context) {
        String country = context.getResources().getConfiguration().locale.getCountry();

        return country.equals("TW");

    }

}
