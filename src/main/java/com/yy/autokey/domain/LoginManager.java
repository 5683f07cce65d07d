package com.yy.autokey.domain;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.yy.autokey.ZApplication;
import com.yy.autokey.repository.net.model.UserInfoBean;
import com.yy.base.persistent.PreferencesUtil;

import java.nio.charset.StandardCharsets;

/**
 * The logged-in user: the token (pref auth_token, sent by ApiGen), the last account that logged in
 * and the user's info, kept with PreferencesUtil.
 */
public class LoginManager {

    static final String tag_token = "auth_token";
    static final String tag_account = "login_account";
    static final String tag_user_info = "login_user_info";

    private static PreferencesUtil prefs() {
        return PreferencesUtil.getInstance(ZApplication.getAppContext());
    }

    public static boolean isLoginState() {
        return !TextUtils.isEmpty(prefs().gPrefStringValue(tag_token));
    }

    public static void saveLoginToken(String account, String token) {
        prefs().setPreferenceStringValue(tag_account, account);
        prefs().setPreferenceStringValue(tag_token, token);
    }

    public static String getLoginCacheUserAccount() {
        return prefs().gPrefStringValue(tag_account);
    }

    public static void saveCurrentUserInfo(UserInfoBean userInfo) {
        prefs().setPreferenceStringValue(tag_user_info, new Gson().toJson(userInfo));
    }

    /** The logged-in user's info, or null. */
    public static UserInfoBean getCurrentUserInfo() {
        String json = prefs().gPrefStringValue(tag_user_info);
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserInfoBean.class);
    }

    /** The logged-in user's id as bytes (what a key is told when the user's access ends), or null. */
    public static byte[] getCurrentUserId() {
        UserInfoBean user = getCurrentUserInfo();
        return user == null ? null : user.getId().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Logs out on this phone: forgets the token, the user's info and the current key. The account
     * stays cached to prefill the login screen, unless the account was destroyed.
     */
    public static void logoutHandle2(boolean destroyed) {
        prefs().removePreference(tag_token);
        prefs().removePreference(tag_user_info);
        LocalDevInfoManager.clearLocalDevInfo();
        if (destroyed) {
            prefs().removePreference(tag_account);
        }
    }
}
