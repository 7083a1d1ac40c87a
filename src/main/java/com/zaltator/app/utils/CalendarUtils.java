package com.zaltator.app.utils;

import java.text.DateFormatSymbols;
import java.util.Arrays;

public class CalendarUtils {
    /** The short weekday names of the default locale, Sunday first. */
    public static final String[] SHORT_WEEK_SYMBOLS =
            Arrays.copyOfRange(DateFormatSymbols.getInstance().getShortWeekdays(), 1, 8);
}
