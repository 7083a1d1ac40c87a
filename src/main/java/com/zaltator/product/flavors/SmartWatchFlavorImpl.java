package com.zaltator.product.flavors;

/**
 * Serves the same watches as OmniWatchFlavorImpl under its own target.
 */
public class SmartWatchFlavorImpl extends OmniWatchFlavorImpl {
    private static final String TARGET = "SmartWatch";

    @Override
    public String getAppTarget() {
        return TARGET;
    }
}
