package com.yy.autokey.utils;

import android.content.Context;

import com.yy.autokey.domain.LoginManager;

/**
 * App-wide checks.
 */
public class ConfigUtil {

    /** Logged in while the token of the last login is kept. */
    public static boolean isLoginState(Context context) {
        return LoginManager.isLoginState();
    }
}
