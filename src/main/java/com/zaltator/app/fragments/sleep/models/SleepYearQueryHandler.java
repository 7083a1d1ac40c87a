/*
 * Builds twelve SleepShortModels, January first, for the year that contains the given date, from
 * the store's per-month sums of nights, total minutes and deep minutes. Each model also gets how
 * many of its month's days have passed by today, which tells a month still running from one
 * already over.
 */
package com.zaltator.app.fragments.sleep.models;

import android.content.Context;

import com.zaltator.app.models.QueryCallback;
import com.zaltator.protocol.core.SleepStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Gives twelve SleepShortModels, January first, for the year of the date.
 */
public class SleepYearQueryHandler extends SleepQueryHandler {

    public SleepYearQueryHandler(Context context, QueryCallback callback) {
        super(context, callback);
    }

    @Override
    Object doQuery(SleepStore sleepStore, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        // The store gives a zero row for a month with no nights, so that month's model has
        // nightCount 0 and reports itself as not valid.
        int[][] sums = sleepStore.readMonthSums(year);
        Calendar today = Calendar.getInstance();
        ArrayList<SleepShortModel> months = new ArrayList<>();
        for (int month = 0; month < 12; month++) {
            SleepShortModel model = new SleepShortModel();
            model.nightCount = sums[month][0];
            model.totalSleepMinutes = sums[month][1];
            model.totalDeepMinutes = sums[month][2];
            // GregorianCalendar counts months from 0, the same as the loop, so month 0 is January
            // of the queried year.
            model.passedDays = passedDays(new GregorianCalendar(year, month, 1), today);
            months.add(model);
        }
        return months;
    }

    /** All the month's days when it is past, today's day of the month in it, 0 after it. */
    private static int passedDays(Calendar firstDay, Calendar today) {
        // A month that starts after today has no passed days; the first of the current month, at
        // midnight, is never after today, so it falls through.
        if (firstDay.after(today)) {
            return 0;
        }
        if (firstDay.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && firstDay.get(Calendar.MONTH) == today.get(Calendar.MONTH)) {
            // For the current month this is today's day number: on the 14th it gives 14.
            return today.get(Calendar.DAY_OF_MONTH);
        }
        // A month already over gives its full length, such as 29 for February of a leap year.
        return firstDay.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
