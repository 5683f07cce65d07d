// Stand-in for the blackview util library (not served by any registry): a time as text.
package com.blackview.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtil {
    private DateUtil() {
    }

    /** The time in milliseconds in the pattern, in the phone's time zone. */
    public static String long2String(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
