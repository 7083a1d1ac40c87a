/*
 * Reads the night stored for one day and packs it as a SleepDayModel: the BHSleepInfo itself, a
 * SleepDetails filled field by field from it, and its heart rates. A day with no stored night
 * gives null, which the base class passes on as an empty QueryResult.
 */
package com.zaltator.app.fragments.sleep.models;

import android.content.Context;

import com.zaltator.app.models.QueryCallback;
import com.zaltator.protocol.core.SleepStore;
import com.zaltator.protocol.data.BHSleepInfo;
import com.zaltator.protocol.s.datamodel.SleepDetails;

import java.util.Date;

/**
 * Gives the night stored for a day as a SleepDayModel.
 */
public class SleepDayQueryHandler extends SleepQueryHandler {

    public SleepDayQueryHandler(Context context, QueryCallback callback) {
        super(context, callback);
    }

    @Override
    Object doQuery(SleepStore sleepStore, Date date) {
        // The store gives null when no row has this day's key, and that null goes straight back as
        // the query's result.
        BHSleepInfo night = sleepStore.readNight(date);
        if (night == null) {
            return null;
        }
        SleepDetails details = new SleepDetails();
        details.totalSleepMinutes = night.totalSleepMinutes;
        details.deepSleepMinutes = night.deepSleepMinutes;
        details.lightSleepMinutes = night.lightSleepMinutes;
        details.wakeMinutes = night.wakeMinutes;
        details.startHour = night.startHour;
        details.startMinues = night.startMinute;
        details.endHour = night.endHour;
        details.endMinues = night.endMinute;
        // The statuses become a list here, which is null when the night has no statuses.
        details.sleepStatuses = night.getSleepStatusArray();

        SleepDayModel model = new SleepDayModel();
        model.sleepInfo = night;
        model.sleepDetails = details;
        // This is the same array the night holds, not a copy, so changing one changes the other.
        model.heartRateValues = night.heartRates;
        return model;
    }
}
