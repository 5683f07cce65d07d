package com.yy.autokey.domain;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yy.autokey.ZApplication;
import com.yy.autokey.utils.ConstantConfig;
import com.yy.base.persistent.PreferencesUtil;

import java.util.HashSet;

/**
 * The current key's data on this phone, kept with PreferencesUtil.
 */
public class LocalDevInfoManager {

    private static PreferencesUtil prefs() {
        return PreferencesUtil.getInstance(ZApplication.getAppContext());
    }

    /** The MACs of the keys that reconnect in the background. */
    public static HashSet<String> getConfigCanReconnectDevs() {
        String json = prefs().gPrefStringValue(ConstantConfig.tag_auto_connect_dev_mac_list);
        if (json == null || json.isEmpty()) {
            return new HashSet<>();
        }
        return new Gson().fromJson(json, new TypeToken<HashSet<String>>() { }.getType());
    }
}
