package com.yy.autokey.repository;

import android.content.Context;

import com.bobomee.android.htttp.okhttp.okHttp;
import com.vise.log.ViseLog;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads the app's log files to LeanCloud's file storage (its REST API), so that a problem can be
 * looked into.
 */
public class LogUploader2LeanCloud {

    /** LeanCloud's API address (a setting: runs point it at the local stand-in). */
    public static String SERVER_URL = "https://leancloud.vendor.example/";
    public static String APP_ID = "LEANCLOUD_APP_ID_PLACEHOLDER";
    public static String APP_KEY = "LEANCLOUD_APP_KEY_PLACEHOLDER";

    /** Uploads each file in the folder, in the background; the phone's model names the upload. */
    public static void uploadLocalLog(Context context, File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        new Thread(() -> {
            for (File file : files) {
                Request request = new Request.Builder()
                        .url(SERVER_URL + "1.1/files/" + android.os.Build.MODEL.replace(' ', '_') + "_" + file.getName())
                        .header("X-LC-Id", APP_ID)
                        .header("X-LC-Key", APP_KEY)
                        .post(RequestBody.create(file, MediaType.get("text/plain")))
                        .build();
                try (Response response = okHttp.INSTANCE.getOkHttpClient().newCall(request).execute()) {
                    ViseLog.i("log upload " + file.getName() + ": " + response.code());
                } catch (IOException e) {
                    ViseLog.e("log upload " + file.getName() + " failed: " + e);
                }
            }
        }).start();
    }
}
