package com.yy.autokey.domain;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.yy.autokey.ZApplication;
import com.yy.autokey.domain.model.SkinInfoBean;
import com.yy.autokey.utils.ConstantConfig;
import com.yy.base.persistent.PreferencesUtil;

import java.io.File;

/**
 * The app's current skin (kept with PreferencesUtil) and the folder that skin files are saved in.
 */
public class AppManager {

    /** The current skin, or null for the default one. */
    public static SkinInfoBean getCurrentSkinInfo() {
        String json = PreferencesUtil.getInstance(ZApplication.getAppContext()).gPrefStringValue(ConstantConfig.tag_current_skin);
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, SkinInfoBean.class);
    }

    public static void saveCurrentSkinInfo(SkinInfoBean skin) {
        PreferencesUtil.getInstance(ZApplication.getAppContext())
                .setPreferenceStringValue(ConstantConfig.tag_current_skin, new Gson().toJson(skin));
    }

    /** The folder of the downloaded skin files, ending with "/". */
    public static String getSkinFileSaveDir() {
        return new File(ZApplication.getAppContext().getFilesDir(), ConstantConfig.tag_skin_file_download_dir).getPath() + "/";
    }

    public static String getSkinFileSavePath(String fileId) {
        return getSkinFileSaveDir() + fileId;
    }

    public static boolean isSkinExistsInLocal(String fileId) {
        return new File(getSkinFileSavePath(fileId)).isFile();
    }
}
