/*
 * Checks ProductConfig's values and lookups for the smartwatch flavor, and its check for installed
 * packages.
 */
package com.zaltator.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProductConfigTest {
    @Test
    public void theSmartWatchFlavorServesTheLookups() {
        assertEquals("smartwatch", ProductConfig.FLAVOR);
        assertEquals("SmartWatch", ProductConfig.getAppTarget());
        // The smartwatch flavor's filter holds 11 rows.
        assertEquals(11, ProductConfig.getFilterItems().length);
        assertEquals("YOUR_WECHAT_APP_ID", ProductConfig.getAppIdForWeChat());
    }

    @Test
    public void lookupsByNameTakeTheFirstMatchingRowOrNull() {
        assertEquals("DFU_Z7", ProductConfig.findDfuPrefix("Z7"));
        assertEquals("bh_z6_nk", ProductConfig.getDeviceType("NK-PA3124-HR"));
        // Both lookups find a row by advertised name, so one name gives the DFU prefix and device
        // type of the same row.
        assertEquals("DFU_Z9", ProductConfig.findDfuPrefix("OmniWatch"));
        assertEquals("bh_z9_C3", ProductConfig.getDeviceType("OmniWatch"));
        // A name found in no row gives null from both lookups rather than an exception.
        assertNull(ProductConfig.findDfuPrefix("Z99"));
        assertNull(ProductConfig.getDeviceType("Z99"));
    }

    @Test
    public void checkApkExistFindsInstalledPackagesOnly() {
        Context context = RuntimeEnvironment.getApplication();
        // Under Robolectric the app's own package counts as installed; an unknown name and the
        // empty string do not.
        assertTrue(ProductConfig.checkApkExist(context, context.getPackageName()));
        assertFalse(ProductConfig.checkApkExist(context, "com.example.absent"));
        assertFalse(ProductConfig.checkApkExist(context, ""));
    }
}
