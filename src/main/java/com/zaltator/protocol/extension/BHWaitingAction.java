/*
 * Records a pending GPS action, stamped with its creation time, which stays valid for a given
 * number of seconds; callers mark it handled and may attach an integer tag.
 */
package com.zaltator.protocol.extension;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BHWaitingAction {
    /**
     * Action ids for the constructor; only OPEN and STOP have their own test methods.
     */
    public static final int ACTION_GPS_NONE     = 0;
    public static final int ACTION_GPS_OPEN     = 1;
    public static final int ACTION_GPS_STOP     = 2;
    public static final int ACTION_GPS_CANCEL   = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionId{
    }

    private int mActionId;
    /**
     * Measured in seconds, since isValid compares it with elapsed milliseconds divided by 1000.
     */
    private long mWaitingDuration;
    private long mStartTime = 0;

    private boolean mHandled = false;

    private int mTag = 0;

    public BHWaitingAction(@ActionId int actionId, long waitingDuration) {
        mActionId = actionId;
        mWaitingDuration = waitingDuration;

        mStartTime = System.currentTimeMillis();
        mHandled = false;
    }

    public boolean isValid() {
        // Integer division truncates, so a duration of 5 is still valid at 4999 ms (4 < 5) and
        // expires at 5000 ms (5 < 5 is false).
        return ((System.currentTimeMillis() - mStartTime) / 1000) < mWaitingDuration;
    }
    public boolean isOpenGpsAction() {
        return mActionId == ACTION_GPS_OPEN;
    }

    public boolean isStopGpsAction() {
        return mActionId == ACTION_GPS_STOP;
    }

    public int getActionId() {
        return mActionId;
    }

    public boolean isHandled() {
        return mHandled;
    }

    public void setHandled(boolean handled) {
        mHandled = handled;
    }

    public int getTag() {
        return mTag;
    }

    public void setTag(int tag) {
        mTag = tag;
    }
}
