/*
 * Supplies the OmniWatch flavor's fixed settings: a table of scan filter entries, a WeChat app id
 * and the target name "OmniWatch". Each override returns a constant, and the other delegate
 * behaviour comes from FlavorBase.
 */
package com.zaltator.product.flavors;

import com.zaltator.protocol.scanner.BHFilterItem;

public class OmniWatchFlavorImpl extends FlavorBase {
    private static final String APP_ID_WECHAT = "YOUR_WECHAT_APP_ID";
    private static final String TARGET = "OmniWatch";
    /**
     * TARGET begins two entries, and some middle values repeat: DFU_Z6 serves both Z6 and
     * NK-PA3124-HR, and DFU_Z9 serves both TARGET and Z9. defaultFilters returns this static array
     * itself, so every caller shares the same instance.
     */
    private static final BHFilterItem[] DEFAULT_FILTER_ITEMS = new BHFilterItem[]  {
            new BHFilterItem(TARGET, "DFU_Z9", "bh_z9_C3"),
            new BHFilterItem(  "Z6",   "DFU_Z6",   "bh_z6"),
            new BHFilterItem(  "Z7",   "DFU_Z7",   "bh_z7"),
            new BHFilterItem(  "Z8",   "DFU_Z8",   "bh_z8"),
            new BHFilterItem(  "NK-PA3124-HR",   "DFU_Z6",   "bh_z6_nk"),
            new BHFilterItem(  "Z9",   "DFU_Z9",   "bh_z9"),
            new BHFilterItem(  "Z9P",  "DFU_Z9P",  "bh_z9p"),
            new BHFilterItem(  "Z11",  "DFU_Z11",  "bh_z11"),
            new BHFilterItem(  "Z12",  "DFU_Z12",  "bh_z12"),
            new BHFilterItem(  "Z15",  "DFU_Z15",  "bh_z15"),
            new BHFilterItem(  TARGET, "S3",  "abyx-smart3"),
    };

    @Override
    public BHFilterItem[] defaultFilters() {
        return DEFAULT_FILTER_ITEMS;
    }

    @Override
    public String getAppIdForWeChat() {
        return APP_ID_WECHAT;
    }

    @Override
    public String getAppTarget() {
        return TARGET;
    }
}
