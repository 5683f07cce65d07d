package com.yy.base.utils;

import android.content.res.Resources;

/**
 * Screen size conversions that need no context.
 */
public class DisplayUtils {
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
