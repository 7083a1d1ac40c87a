package com.zaltator.protocol.scanner;

/**
 * One row of a flavor's scan filter: the advertised device name, the name prefix that the device
 * uses in DFU mode, and its device type.
 */
public class BHFilterItem {
    public final String name;
    public final String dfuPrefix;
    public final String deviceType;

    public BHFilterItem(String name, String dfuPrefix, String deviceType) {
        this.name = name;
        this.dfuPrefix = dfuPrefix;
        this.deviceType = deviceType;
    }
}
