package com.zaltator.protocol.data;

import java.util.ArrayList;

/**
 * One night of sleep as the watch reports it.
 */
public class BHSleepInfo {
    public int totalSleepMinutes;
    public int deepSleepMinutes;
    public int lightSleepMinutes;
    public int wakeMinutes;

    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;

    /** One status a minute from the start of the night: 0 awake, 1 deep sleep, 2 light sleep. */
    public int[] sleepStatuses;
    /** The night's heart-rate samples in beats per minute, oldest first. */
    public int[] heartRates;

    /** Null when the night has no statuses. */
    public ArrayList<Integer> getSleepStatusArray() {
        if (sleepStatuses == null) {
            return null;
        }
        ArrayList<Integer> statuses = new ArrayList<>();
        for (int status : sleepStatuses) {
            statuses.add(status);
        }
        return statuses;
    }
}
