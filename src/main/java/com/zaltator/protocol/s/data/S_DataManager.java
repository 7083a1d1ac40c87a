package com.zaltator.protocol.s.data;

import com.zaltator.protocol.s.setting.ReceiveSettingData;

/**
 * Keeps what an S/Z watch last sent.
 */
public class S_DataManager {
    private static final int METRIC_SYSTEM_IMPERIAL = 1;

    private static final S_DataManager sInstance = new S_DataManager();

    private ReceiveSettingData mRecSettingData;

    public static S_DataManager getInstance() {
        return sInstance;
    }

    /** Null until the watch has sent its settings. */
    public ReceiveSettingData getRecSettingData() {
        return mRecSettingData;
    }

    public void setRecSettingData(ReceiveSettingData recSettingData) {
        mRecSettingData = recSettingData;
    }

    /** False until the watch has sent its settings. */
    public boolean isImperial() {
        return mRecSettingData != null && mRecSettingData.metricSystem == METRIC_SYSTEM_IMPERIAL;
    }
}
