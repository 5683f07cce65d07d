package com.yy.autokey.utils;

/**
 * Small text helpers.
 */
public class CommonUtil {

    /** "yyyy-MM-dd HH:mm:ss" cut to "yyyy-MM-dd HH:mm"; null or "" gives "". */
    public static String formatToMinute(String time) {
        if (time == null || time.isEmpty()) {
            return "";
        }
        return time.length() > 16 ? time.substring(0, 16) : time;
    }
}
