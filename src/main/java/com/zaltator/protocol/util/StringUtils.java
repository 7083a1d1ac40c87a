package com.zaltator.protocol.util;

import java.util.Locale;

public class StringUtils {
    /**
     * String.format in a fixed locale, so numbers keep ASCII digits and a dot whatever the phone's
     * language.
     */
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
