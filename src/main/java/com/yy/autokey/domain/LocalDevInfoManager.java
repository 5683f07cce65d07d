package com.yy.autokey.domain;

import android.text.TextUtils;

import com.autokey.ble.bean.DevInfoBean;
import com.autokey.ble.bean.DevVersionBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yy.autokey.ZApplication;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.repository.net.model.UserInfoBean;
import com.yy.autokey.utils.ConstantConfig;
import com.yy.base.persistent.PreferencesUtil;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.UUID;

/**
 * The current key's data on this phone, kept with PreferencesUtil: the key chosen on the keys
 * screen (its MAC also under c_dev_mac), what it last reported over BLE, its firmware version, the
 * app's BLE id for the user, and the keys that reconnect in the background.
 */
public class LocalDevInfoManager {

    private static final Gson gson = new Gson();

    private static PreferencesUtil prefs() {
        return PreferencesUtil.getInstance(ZApplication.getAppContext());
    }

    private static <T> T read(String key, Class<T> type) {
        String json = prefs().gPrefStringValue(key);
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, type);
    }

    /** Whether a current key is chosen. */
    public static boolean isCacheOperDevInfo() {
        return getLocalCurrentAutoInfo() != null;
    }

    /** The current key's MAC, or null. */
    public static String getBindDevMac() {
        return prefs().gPrefStringValue(ConstantConfig.tag_connected_dev_mac);
    }

    public static GetDevResp getLocalCurrentAutoInfo() {
        return read(ConstantConfig.tag_current_autoInfo, GetDevResp.class);
    }

    public static void saveLocalCurrentAutoInfo(GetDevResp devInfo) {
        prefs().setPreferenceStringValue(ConstantConfig.tag_current_autoInfo, gson.toJson(devInfo));
        prefs().setPreferenceStringValue(ConstantConfig.tag_connected_dev_mac, devInfo.getMac());
    }

    /** Forgets the current key and what it reported. */
    public static void clearLocalDevInfo() {
        prefs().removePreference(ConstantConfig.tag_current_autoInfo);
        prefs().removePreference(ConstantConfig.tag_connected_dev_mac);
        prefs().removePreference(ConstantConfig.tag_devInfo);
        prefs().removePreference(ConstantConfig.tag_dev_ver);
    }

    public static DevInfoBean getLocalRawDevInfo() {
        return read(ConstantConfig.tag_devInfo, DevInfoBean.class);
    }

    public static void saveRawDevInfo(String rawDevStr) {
        prefs().setPreferenceStringValue(ConstantConfig.tag_devInfo, rawDevStr);
    }

    public static DevVersionBean getLocalCurrentAutoVer() {
        return read(ConstantConfig.tag_dev_ver, DevVersionBean.class);
    }

    public static void saveLocalCurrentAutoVer(DevVersionBean version) {
        prefs().setPreferenceStringValue(ConstantConfig.tag_dev_ver, gson.toJson(version));
    }

    /** The 16-byte id with which the app authenticates to keys for the logged-in user; null without one. */
    public static byte[] getUUID_bytes() {
        UserInfoBean user = LoginManager.getCurrentUserInfo();
        if (user == null) {
            return null;
        }
        String key = ConstantConfig.tag_APP_UUID + "_" + user.getId();
        String uuid = prefs().gPrefStringValue(key);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs().setPreferenceStringValue(key, uuid);
        }
        UUID id = UUID.fromString(uuid);
        return ByteBuffer.allocate(16).putLong(id.getMostSignificantBits()).putLong(id.getLeastSignificantBits()).array();
    }

    /** The MACs of the keys that reconnect in the background. */
    public static HashSet<String> getConfigCanReconnectDevs() {
        String json = prefs().gPrefStringValue(ConstantConfig.tag_auto_connect_dev_mac_list);
        if (TextUtils.isEmpty(json)) {
            return new HashSet<>();
        }
        return gson.fromJson(json, new TypeToken<HashSet<String>>() { }.getType());
    }

    public static void configDevCanReconnectBackground(String mac) {
        HashSet<String> macs = getConfigCanReconnectDevs();
        macs.add(mac);
        prefs().setPreferenceStringValue(ConstantConfig.tag_auto_connect_dev_mac_list, gson.toJson(macs));
    }

    public static void removeConfigDevCanReconnectBackground(String mac) {
        HashSet<String> macs = getConfigCanReconnectDevs();
        macs.remove(mac);
        prefs().setPreferenceStringValue(ConstantConfig.tag_auto_connect_dev_mac_list, gson.toJson(macs));
    }
}
