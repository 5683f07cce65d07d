package com.yy.autokey.utils;

import android.Manifest;
import android.content.Context;

import com.yy.autokey.R;
import com.yy.autokey.domain.LoginManager;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide checks.
 */
public class ConfigUtil {

    /** The words for each permission that the BLE screens ask for. */
    public static final Map<String, Integer> permissionNotifyStr = new HashMap<>();

    static {
        permissionNotifyStr.put(Manifest.permission.ACCESS_FINE_LOCATION, R.string.str_permission_location);
        permissionNotifyStr.put(Manifest.permission.BLUETOOTH_SCAN, R.string.str_permission_bluetooth_scan);
        permissionNotifyStr.put(Manifest.permission.BLUETOOTH_CONNECT, R.string.str_permission_bluetooth_CONNECT);
    }

    /** Logged in while the token of the last login is kept. */
    public static boolean isLoginState(Context context) {
        return LoginManager.isLoginState();
    }
}
