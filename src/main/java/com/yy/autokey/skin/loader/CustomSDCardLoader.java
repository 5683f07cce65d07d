/*
 * Skin loader that turns a skin name into an absolute file path under the app's skin save
 * directory and reports its own strategy id, `Integer.MAX_VALUE`, as its type.
 */
package com.yy.autokey.skin.loader;

import android.content.Context;

import com.yy.autokey.domain.AppManager;

import java.io.File;

import skin.support.load.SkinSDCardLoader;

/***
 * 自定义皮肤来源：从皮肤保存目录加载
 ***/
public class CustomSDCardLoader extends SkinSDCardLoader {
    @Override
    protected String getSkinPath(Context context, String skinName) {
        // The name is appended to the directory string with no separator in between, so the
        // directory value has to end with one for the path to land inside it.
        String skinpath=   new File(AppManager.getSkinFileSaveDir()+skinName).getAbsolutePath();
        return skinpath;
    }

    @Override
    public int getType() {
         return SKIN_LOADER_STRATEGY_SDCARD;
    }

    public static final int SKIN_LOADER_STRATEGY_SDCARD = Integer.MAX_VALUE;
}
