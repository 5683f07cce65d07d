/*
 * Shows an AMap search error code as a centred toast, filled into the str_req_fail text.
 */
package com.yy.autokey.map.utils;

import android.content.Context;

import com.yy.autokey.R;
import com.yy.base.utils.ToastCommon;

/**
 * Messages for AMap search errors.
 */
public class MapToastUtil {

    public static void showerror(Context context, int errorCode) {
        ToastCommon.showToastInCenter(context, context.getString(R.string.str_req_fail, errorCode));
    }
}
