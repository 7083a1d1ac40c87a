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
 * between onStart() and onStop(). A query whose key a later one has replaced is dropped.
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

    /** The query runs in its turn on the main looper, after what was posted before it. */
    public void query(final String key, final Date date) {
        mLastKey = key;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mStarted && key.equals(mLastKey)) {
                    mCallback.onQueryResult(new QueryResult(doQuery(mSleepStore, date)));
                }
            }
        });
    }

    /** The result for the date, or null when there is none. */
    abstract Object doQuery(SleepStore sleepStore, Date date);
}
