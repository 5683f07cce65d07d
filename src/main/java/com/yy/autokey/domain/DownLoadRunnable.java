/*
 * Downloads one URL to savePath on the calling thread with the given OkHttp client. The body is
 * first copied to a sibling .part file, which is moved onto savePath only after the copy
 * completes; then finishAction is broadcast through LocalBroadcastManager. Any IOException deletes
 * the .part file and reports the error to ProgressManager under the URL, so no broadcast goes out
 * and savePath keeps what it held before.
 */
package com.yy.autokey.domain;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import me.jessyan.progressmanager.ProgressManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a URL to a file with the given client. When the file is complete, finishAction goes
 * out as a LocalBroadcast; a failure goes to the URL's ProgressManager listeners.
 */
public class DownLoadRunnable implements Runnable {

    private final Context context;
    private final String url;
    private final OkHttpClient client;
    private final String savePath;
    private final String finishAction;

    public DownLoadRunnable(Context context, String url, OkHttpClient client, String savePath, String finishAction) {
        // The application context is kept so the runnable holds no Activity while it runs.
        this.context = context.getApplicationContext();
        this.url = url;
        this.client = client;
        this.savePath = savePath;
        this.finishAction = finishAction;
    }

    @Override
    public void run() {
        File target = new File(savePath);
        // For savePath /x/skin1 the data goes to /x/skin1.part first, so savePath is written only
        // by the final move.
        File part = new File(savePath + ".part");
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            File dir = target.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (InputStream in = response.body().byteStream()) {
                Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            Files.move(part.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(finishAction));
        } catch (IOException e) {
            part.delete();
            ProgressManager.getInstance().notifyOnErorr(url, e);
        }
    }
}
