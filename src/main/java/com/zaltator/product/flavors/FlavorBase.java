package com.zaltator.product.flavors;

import com.zaltator.protocol.scanner.BHFilterItem;

/**
 * A flavor with no devices, target or WeChat id of its own; the name lookups search whatever
 * defaultFilters() gives.
 */
public abstract class FlavorBase implements FlavorDelegate {

    @Override
    public BHFilterItem[] defaultFilters() {
        return new BHFilterItem[0];
    }

    /**
     * The first item whose name equals the given one wins, so a name listed twice gives the
     * columns of its first row; null when no item has that name.
     */
    private BHFilterItem findItem(String name) {
        for (BHFilterItem item : defaultFilters()) {
            if (item.name.equals(name)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public String findDfuPrefix(String name) {
        BHFilterItem item = findItem(name);
        return item == null ? null : item.dfuPrefix;
    }

    @Override
    public String getDeviceType(String deviceName) {
        BHFilterItem item = findItem(deviceName);
        return item == null ? null : item.deviceType;
    }

    @Override
    public String getAppTarget() {
        return null;
    }

    @Override
    public String getAppIdForWeChat() {
        return null;
    }
}
