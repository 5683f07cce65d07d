package com.yy.autokey.repository;

import android.content.Context;

import com.yy.autokey.R;

/**
 * Turns a request's result code into text: the local codes get their own words, a server code is
 * shown as it is.
 */
public class ApiDataStateCode {

    public static String getErrorCodeStr(Context context, String code) {
        switch (code) {
            case "-1":
                return context.getString(R.string.cloud_api_call_request_fail);
            case "-2":
                return context.getString(R.string.cloud_api_call_data_null);
            case "-3":
                return context.getString(R.string.cloud_api_call_normal_fail);
            case "-11":
                return context.getString(R.string.cloud_api_call_net_error);
            default:
                return code;
        }
    }

    public static String getErrorCodeStr(Context context, String prefix, String code) {
        return prefix + getErrorCodeStr(context, code);
    }
}
