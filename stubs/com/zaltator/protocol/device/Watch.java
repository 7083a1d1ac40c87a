/*
 * Stand-in for the smartwatch, a device that is not rebuilt here. It holds what a run or a test
 * gives it (last night's sleep, its family, its settings) and answers a read on the main looper
 * with what it holds.
 */
package com.zaltator.protocol.device;

import android.os.Handler;
import android.os.Looper;

import com.zaltator.protocol.data.BHSleepInfo;
import com.zaltator.protocol.s.S_Tools;
import com.zaltator.protocol.s.data.S_DataManager;
import com.zaltator.protocol.s.setting.ReceiveSettingData;

public class Watch {

    public interface SleepCallback {
        void onSleepInfo(BHSleepInfo lastNight);
    }

    private static BHSleepInfo sLastNight;

    public static void setLastNight(BHSleepInfo lastNight) {
        sLastNight = lastNight;
    }

    /** Connects a watch of the S/Z family, or of the other one. */
    public static void setFamily(boolean sOrZ) {
        S_Tools.is_S_OR_Z = sOrZ;
    }

    /** The watch sends its settings, as an S/Z watch does once it is connected. */
    public static void sendSettings(ReceiveSettingData settings) {
        S_DataManager.getInstance().setRecSettingData(settings);
    }

    public static void readLastNight(final SleepCallback callback) {
        final BHSleepInfo lastNight = sLastNight;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSleepInfo(lastNight);
            }
        });
    }
}
