/*
 * A SQLite helper over one sleep table holding at most one row per day key. saveNight writes a
 * BHSleepInfo's minutes, its start and end times, and its status and heart-rate arrays flattened
 * to comma-separated text, replacing any row for the same day. readNight turns one row back into a
 * BHSleepInfo by splitting that text again, and readMonthSums groups a year's rows by month. The
 * day key is formatted the same way for writing and reading, and that shared format is what lets a
 * read find an earlier save and the month grouping find the month.
 */
package com.zaltator.protocol.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.zaltator.protocol.data.BHSleepInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The nights that the watch has reported, a row each, keyed by the day they end on (yyyy-MM-dd).
 * Statuses and heart rates are stored as comma-separated text.
 */
public class SleepStore extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "sleep.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_SLEEP = "sleep";
    /**
     * readNight reads the cursor by position, so indexes 0 to 9 there follow this order; reorder
     * both together.
     */
    private static final String[] NIGHT_COLUMNS = {"total", "deep", "light", "wake",
            "start_hour", "start_minute", "end_hour", "end_minute", "statuses", "heart_rates"};

    public SleepStore(Context context) {
        // The helper keeps the application context, so an activity passed in is not held by it.
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The primary key on date is what gives insertWithOnConflict a conflict to replace on.
        db.execSQL("CREATE TABLE " + TABLE_SLEEP + " (date TEXT PRIMARY KEY, total INTEGER,"
                + " deep INTEGER, light INTEGER, wake INTEGER, start_hour INTEGER,"
                + " start_minute INTEGER, end_hour INTEGER, end_minute INTEGER, statuses TEXT,"
                + " heart_rates TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static String dayKey(Date day) {
        // Locale.US keeps the digits ASCII, so keys match whatever the device locale is, and the
        // month always sits at characters 6 and 7; the day is taken in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day);
    }

    /** A second night for the same day replaces the first. */
    public void saveNight(Date day, BHSleepInfo night) {
        ContentValues values = new ContentValues();
        values.put("date", dayKey(day));
        values.put("total", night.totalSleepMinutes);
        values.put("deep", night.deepSleepMinutes);
        values.put("light", night.lightSleepMinutes);
        values.put("wake", night.wakeMinutes);
        values.put("start_hour", night.startHour);
        values.put("start_minute", night.startMinute);
        values.put("end_hour", night.endHour);
        values.put("end_minute", night.endMinute);
        // A null array is stored as a null column, and split turns it back into null.
        values.put("statuses", join(night.sleepStatuses));
        values.put("heart_rates", join(night.heartRates));
        // With CONFLICT_REPLACE, a row with the same date key is deleted and the new one is
        // inserted in its place.
        getWritableDatabase().insertWithOnConflict(TABLE_SLEEP, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Null when no night is stored for that day. */
    public BHSleepInfo readNight(Date day) {
        Cursor cursor = getReadableDatabase().query(TABLE_SLEEP, NIGHT_COLUMNS, "date = ?",
                new String[]{dayKey(day)}, null, null, null);
        try {
            // No row for this key means no night for that day, and the caller gets null.
            if (!cursor.moveToFirst()) {
                return null;
            }
            BHSleepInfo night = new BHSleepInfo();
            night.totalSleepMinutes = cursor.getInt(0);
            night.deepSleepMinutes = cursor.getInt(1);
            night.lightSleepMinutes = cursor.getInt(2);
            night.wakeMinutes = cursor.getInt(3);
            night.startHour = cursor.getInt(4);
            night.startMinute = cursor.getInt(5);
            night.endHour = cursor.getInt(6);
            night.endMinute = cursor.getInt(7);
            // Text such as "2,2,1" comes back as {2, 2, 1}; a null column stays null.
            night.sleepStatuses = split(cursor.getString(8));
            night.heartRates = split(cursor.getString(9));
            return night;
        } finally {
            cursor.close();
        }
    }

    /**
     * For each month of the year, index 0 for January: {nights stored, their total minutes, their
     * deep minutes}.
     */
    public int[][] readMonthSums(int year) {
        int[][] sums = new int[12][3];
        // substr(date, 6, 2) takes MM from yyyy-MM-dd, and the cast turns "05" into 5. The LIKE
        // pattern keeps only the keys that begin with the year and a dash, and COUNT, SUM(total)
        // and SUM(deep) fill the three slots.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT CAST(substr(date, 6, 2) AS INTEGER),"
                + " COUNT(*), SUM(total), SUM(deep) FROM " + TABLE_SLEEP + " WHERE date LIKE ?"
                + " GROUP BY substr(date, 6, 2)", new String[]{year + "-%"});
        try {
            while (cursor.moveToNext()) {
                // The month number minus 1 is the array index, so May, 5, lands at index 4; months
                // with no rows keep {0, 0, 0}.
                int[] month = sums[cursor.getInt(0) - 1];
                month[0] = cursor.getInt(1);
                month[1] = cursor.getInt(2);
                month[2] = cursor.getInt(3);
            }
        } finally {
            cursor.close();
        }
        return sums;
    }

    /**
     * {3, 4, 5} becomes "3,4,5", and an empty array becomes the empty string.
     */
    private static String join(int[] values) {
        if (values == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int value : values) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(value);
        }
        return sb.toString();
    }

    /**
     * TextUtils.split gives no parts for the empty string, so an empty array stored by join comes
     * back as an empty array.
     */
    private static int[] split(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = TextUtils.split(text, ",");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            // Integer.parseInt throws NumberFormatException on any part that is not an integer.
            values[i] = Integer.parseInt(parts[i]);
        }
        return values;
    }
}
