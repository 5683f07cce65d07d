package com.yy.autokey.utils;

import com.yy.autokey.ZApplication;

import java.io.File;

/**
 * Where the app writes its log files.
 */
public class ViseFileTree {

    /** The "log" folder of the app's files. */
    public static File getLodFileDir() {
        return new File(ZApplication.getAppContext().getExternalFilesDir(null), "log");
    }
}
