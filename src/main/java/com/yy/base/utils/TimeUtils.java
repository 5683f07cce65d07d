package com.yy.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time as text.
 */
public class TimeUtils {

    /** "yyyy-MM-dd HH:mm:ss" in the phone's time zone for a time in milliseconds; "" for none (0). */
    public static String formatTimeYearMonthDayHHmmss(long millis) {
        if (millis <= 0) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }
}
