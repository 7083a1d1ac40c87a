package com.zaltator.protocol.s.datamodel;

import java.util.ArrayList;

/**
 * One night of sleep in the S protocol's model.
 */
public class SleepDetails {
    public int totalSleepMinutes;
    public int deepSleepMinutes;
    public int lightSleepMinutes;
    public int wakeMinutes;

    public int startHour;
    public int startMinues;
    public int endHour;
    public int endMinues;

    /** One status a minute from the start of the night, as in BHSleepInfo. */
    public ArrayList<Integer> sleepStatuses;

    public ArrayList<Integer> getSleepStatusArray() {
        return sleepStatuses;
    }
}
