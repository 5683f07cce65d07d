package com.yy.base.persistent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings in one SharedPreferences file. A missing string reads as null.
 */
public class PreferencesUtil {

    private static final String FILE_NAME = "autokey_prefs";
    private static PreferencesUtil instance;
    private final Context appContext;
    private final SharedPreferences preferences;

    private PreferencesUtil(Context appContext) {
        this.appContext = appContext;
        preferences = appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** The settings of the context's application (a new application gets its own). */
    public static synchronized PreferencesUtil getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new PreferencesUtil(appContext);
        }
        return instance;
    }

    public String gPrefStringValue(String key) {
        return preferences.getString(key, null);
    }

    public void setPreferenceStringValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean gPrefBooleanValue(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void setPreferenceBooleanValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void removePreference(String key) {
        preferences.edit().remove(key).apply();
    }
}
