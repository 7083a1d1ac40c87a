package com.zaltator.app.fragments.sleep.models;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zaltator.app.models.QueryCallback;
import com.zaltator.app.models.QueryResult;
import com.zaltator.protocol.core.SleepStore;

import java.util.Date;

/**
 * Queries the sleep store and hands each result to the callback on the main thread, and only
 * between onStart() and onStop(). A result whose key a later query has replaced is dropped.
 */
public abstract class SleepQueryHandler {
    private final SleepStore mSleepStore;
    private final QueryCallback mCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mStarted;
    private String mLastKey;

    SleepQueryHandler(Context context, QueryCallback callback) {
        mSleepStore = new SleepStore(context);
        mCallback = callback;
    }

    public void onStart() {
        mStarted = true;
    }

    public void onStop() {
        mStarted = false;
    }

    public void query(final String key, Date date) {
        mLastKey = key;
        final QueryResult result = new QueryResult(doQuery(mSleepStore, date));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mStarted && key.equals(mLastKey)) {
                    mCallback.onQueryResult(result);
                }
            }
        });
    }

    /** The result for the date, or null when there is none. */
    abstract Object doQuery(SleepStore sleepStore, Date date);
}
