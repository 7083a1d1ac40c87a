/*
 * Chooses one product flavor per process and exposes its settings through static calls. Each is*()
 * predicate returns a fixed literal, and only isSmartWatch returns true; isZAndS, isGoogleFit,
 * isAbyxFlavor and isZaltaTor combine those literals. When the class loads, getFlavorDelegate sets
 * FLAVOR and picks one FlavorDelegate implementation, which is stored in sFlavorDelegate. The
 * filter, DFU-prefix, target, device-type and WeChat getters all forward to that single instance.
 * checkApkExist does not depend on the flavor and asks PackageManager whether a package is known.
 */
package com.zaltator.product;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zaltator.product.flavors.AbyxFlavorImpl;
import com.zaltator.product.flavors.DefaultFlavorImpl;
import com.zaltator.product.flavors.FlavorDelegate;
import com.zaltator.product.flavors.MansproFlavorImpl;
import com.zaltator.product.flavors.MtkFlavorImpl;
import com.zaltator.product.flavors.OmniWatchFlavorImpl;
import com.zaltator.product.flavors.SmartWatchFlavorImpl;
import com.zaltator.product.flavors.TencentFlavorImpl;
import com.zaltator.product.flavors.TinwooFlavorImpl;
import com.zaltator.product.flavors.WeltbildFlavorImpl;
import com.zaltator.product.flavors.WranglerFlavorImpl;
import com.zaltator.product.flavors.YirsurFlavorImpl;
import com.zaltator.protocol.scanner.BHFilterItem;

public class ProductConfig {

    /**
     * Nothing in this class assigns it, so it stays false until other code changes it.
     */
    public static boolean isPermissionx;
    /**
     * Class initialization sets this to "smartwatch" inside getFlavorDelegate. Reading FLAVOR from
     * outside starts that initialization, so readers get that value unless later code reassigns
     * it.
     */
    public static String FLAVOR;
    public static boolean isCtfit() {
        return false;
    }


    public static boolean isTinwooFlavor() {
        return false;
    }

    private static boolean isAbyxsFlavor() {
        return false;
    }

    public static boolean isAbyxpFlavor() {
        return false;
    }

    public static boolean isYirsurFlavor() {
        return false;
    }
    public static boolean isTencent() {
        return false;
    }

    public static boolean isWrangler() {
        return false;
    }

    public static boolean isMtkFlavor() {
        return false;
    }

    public static boolean isSmartWatch() {
        return true;
    }

    public static boolean isOmniWatch() {
        return false;
    }


    public static boolean isManspro() {
        return false;
    }

    public static boolean isLoggableFlavor() {
        return false;
    }

    /**
     * With the current literals this is false, because both isCtfit and isTinwooFlavor return
     * false.
     */
    public static boolean isZAndS() {
        return isCtfit() || isTinwooFlavor();
    }

    /**
     * This is true with the current literals, and isSmartWatch is the only operand that makes it
     * so.
     */
    public static boolean isGoogleFit() {
        return isCtfit() || isWeltbild() || isSmartWatch() || isTinwooFlavor() || isYirsurFlavor();
    }

    public static boolean isWeltbild() {
        return false;
    }


    /**
     * isAbyxsFlavor is private, so callers outside this class reach it only through this check; it
     * is currently false.
     */
    public static boolean isAbyxFlavor() {
        return isAbyxsFlavor() || isAbyxpFlavor();
    }

    /**
     * This is true with the current literals, again only through isSmartWatch.
     */
    public static boolean isZaltaTor() {
        return isMtkFlavor() || isOmniWatch() || isSmartWatch() || isAbyxFlavor() || isTinwooFlavor() || isYirsurFlavor();
    }



    public static final String HTTP_URL_APP_UPDATE = "http://updates.example/cust/ctfit/test/ctfit.json";
    public static final String HTTP_URL_FILTER     = "http://updates.example/uploads/firmware/bh_scan_filter.json";
    /**
     * The string holds three format placeholders, %s, %d and %s, so a caller formatting it must
     * pass a string, an integer and a string in that order. It is not final, so code elsewhere can
     * replace it.
     */
    public static String HTTP_URL_FIRMWARE_UPGRADE = "http://updates.example/ota2/ctupgrade/check.php?devicemodel=%s&ver=%d&did=%s";
    /**
     * Static fields are initialized in textual order, so this runs after the URL constants. It
     * runs only once, and every forwarding getter below uses this one instance.
     */
    private static final FlavorDelegate sFlavorDelegate = getFlavorDelegate();

    /**
     * The first predicate that returns true wins, so the order of these checks matters when more
     * than one is true. With the current literals, the first five checks are false and
     * isSmartWatch is true, so SmartWatchFlavorImpl is returned and the later branches are never
     * reached.
     */
    static private FlavorDelegate getFlavorDelegate() {
        FLAVOR = "smartwatch";
        if (isTencent()) {
            return new TencentFlavorImpl();
        } else if (isManspro()) {
            return new MansproFlavorImpl();
        } else if (isWeltbild()) {
            return new WeltbildFlavorImpl();
        } else if (isOmniWatch()) {
            return new OmniWatchFlavorImpl();
        } else if (isMtkFlavor()) {
            return new MtkFlavorImpl();
        } else if (isSmartWatch()) {
            return new SmartWatchFlavorImpl();
        } else if (isAbyxFlavor()) {
            return new AbyxFlavorImpl();
        } else if (isTinwooFlavor()) {
            return new TinwooFlavorImpl();
        } else if (isYirsurFlavor()) {
            return new YirsurFlavorImpl();
        } else if (isWrangler()) {
            return new WranglerFlavorImpl();
        } else  {
            return new DefaultFlavorImpl();
        }
    }

    public static BHFilterItem[] getFilterItems() {
        // This answer, and the answers of the four getters below, change only when the predicates
        // above change, because the delegate is fixed at class load.
        return sFlavorDelegate.defaultFilters();
    }

    public static String findDfuPrefix(String name) {
        return sFlavorDelegate.findDfuPrefix(name);
    }

    public static String getAppTarget() {
        return sFlavorDelegate.getAppTarget();
    }

    public static String getDeviceType(String deviceName) {
        return sFlavorDelegate.getDeviceType(deviceName);
    }

    public static String getAppIdForWeChat() {
        return sFlavorDelegate.getAppIdForWeChat();
    }

    public static boolean checkApkExist(Context context, String packageName) {
        // A null or empty name returns false without querying PackageManager.
        if (TextUtils.isEmpty(packageName))
            return false;
        try {
            // The GET_UNINSTALLED_PACKAGES flag also finds packages that were uninstalled but kept
            // their data, so those count as existing. A NameNotFoundException is the only failure
            // caught, and it is reported as false.
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
