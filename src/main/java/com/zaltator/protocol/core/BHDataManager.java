package com.zaltator.protocol.core;

import android.content.Context;

import com.zaltator.protocol.data.BHSleepInfo;
import com.zaltator.protocol.device.Watch;
import com.zaltator.protocol.jkvo.BaseJKVOObserver;

import java.util.ArrayList;
import java.util.Date;

/**
 * Holds what was last read from the watch and tells the registered observers when it changes.
 */
public class BHDataManager {
    private static final String KEY_PATH_TODAY_SLEEP_INFO = "todaySleepInfo";
    private static final String OBJECT_SLEEP_ACTION = "SleepAction";
    private static final String CHANGE_DID_CHANGE = "com.davergame.util.jkvo.kvo.did.change";

    private static final BHDataManager sInstance = new BHDataManager();

    /** Last night as the watch last reported it; null before it answers or when it has none. */
    public BHSleepInfo todaySleepInfo;

    private final ArrayList<BaseJKVOObserver> mSleepObservers = new ArrayList<>();

    private SleepStore mSleepStore;

    public static BHDataManager getInstance() {
        return sInstance;
    }

    /** Must be called, with the application context, before the first read. */
    public void init(Context context) {
        mSleepStore = new SleepStore(context);
    }

    public void addObserverForTodaySleepInfo(BaseJKVOObserver observer) {
        mSleepObservers.add(observer);
    }

    public void removeObserverForTodaySleepInfo(BaseJKVOObserver observer) {
        mSleepObservers.remove(observer);
    }

    /**
     * Asks the watch for last night. Its answer becomes todaySleepInfo and is stored under today's
     * date, then each observer is told.
     */
    public void readTodaySleepInfo() {
        Watch.readLastNight(new Watch.SleepCallback() {
            @Override
            public void onSleepInfo(BHSleepInfo lastNight) {
                todaySleepInfo = lastNight;
                if (lastNight != null) {
                    mSleepStore.saveNight(new Date(), lastNight);
                }
                for (BaseJKVOObserver observer : mSleepObservers) {
                    observer.observeValue(KEY_PATH_TODAY_SLEEP_INFO, OBJECT_SLEEP_ACTION,
                            CHANGE_DID_CHANGE);
                }
            }
        });
    }
}
