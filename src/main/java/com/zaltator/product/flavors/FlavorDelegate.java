package com.zaltator.product.flavors;

import com.zaltator.protocol.scanner.BHFilterItem;

/**
 * The flavor-specific lookups that ProductConfig hands on.
 */
public interface FlavorDelegate {
    BHFilterItem[] defaultFilters();

    String findDfuPrefix(String name);

    String getAppTarget();

    String getDeviceType(String deviceName);

    String getAppIdForWeChat();
}
