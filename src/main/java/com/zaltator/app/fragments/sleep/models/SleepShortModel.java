package com.zaltator.app.fragments.sleep.models;

/**
 * The sums of the nights stored in one period.
 */
public class SleepShortModel {
    public int totalSleepMinutes;
    public int totalDeepMinutes;
    /** The period's days up to today. */
    public int passedDays;
    public int nightCount;

    /** True when the period holds a night. */
    public boolean isValid() {
        return nightCount > 0;
    }
}
