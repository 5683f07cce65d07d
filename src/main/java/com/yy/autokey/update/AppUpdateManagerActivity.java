/*
 * Downloads an APK, named by the apk_info extra, into the app's external apk folder, then installs
 * it. onCreate checks the extra, registers a local broadcast receiver for the finish action and a
 * ProgressManager listener keyed by the download address, and then starts a DownLoadRunnable on a
 * new thread. Progress updates the bar and the text, and an error shows the retry button. The
 * finish broadcast calls installApk, and the receiver is unregistered in onDestroy.
 */
package com.yy.autokey.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bobomee.android.htttp.okhttp.okHttp;
import com.yy.autokey.AppBaseActivity;
import com.yy.autokey.R;
import com.yy.autokey.domain.DownLoadRunnable;
import com.yy.base.utils.ToastCommon;

import java.io.File;
import java.io.Serializable;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.progressmanager.body.ProgressInfo;

/**
 * Downloads the new APK (extra apk_info) with its progress, then hands it to the installer.
 */
public class AppUpdateManagerActivity extends AppBaseActivity {

    /**
     * DownLoadRunnable is given this action to broadcast when it ends, and the IntentFilter in
     * onCreate must use the same string.
     */
    static final String action_download_finish = "download_finish_apk";

    /** The APK to download: its address and the file name to keep it under. */
    public static class ApkFileInfo implements Serializable {
        public String apkFileUri;
        public String apkFileName;
    }

    private ApkFileInfo apkFileInfo;
    private ProgressBar progressBar;
    private TextView tvState;
    private Button btnRetry;

    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            installApk();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actv_check_update);
        progressBar = findViewById(R.id.progressBar);
        tvState = findViewById(R.id.tv_version_name);
        btnRetry = findViewById(R.id.btn_update);
        apkFileInfo = (ApkFileInfo) getIntent().getSerializableExtra("apk_info");
        // Both fields are required: the address keys the download and the progress listener, and
        // the name forms the file path.
        if (apkFileInfo == null || apkFileInfo.apkFileUri == null || apkFileInfo.apkFileName == null) {
            ToastCommon.showToastInCenter(this, R.string.update_fail_param_null);
            finish();
            return;
        }
        // The receiver is registered before the first download starts, so the finish broadcast
        // can't arrive before it.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter(action_download_finish));
        // ProgressManager matches responses to this listener by the address string, and only
        // clients built through its with() report progress.
        ProgressManager.getInstance().addResponseListener(apkFileInfo.apkFileUri, new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                // Negative percentages are skipped, so the bar and the text keep their last
                // values.
                if (progressInfo.getPercent() >= 0) {
                    progressBar.setProgress(progressInfo.getPercent());
                    tvState.setText(getString(R.string.download_udpate_file_per, progressInfo.getPercent()));
                }
            }

            @Override
            public void onError(long id, Exception e) {
                tvState.setText(R.string.download_udpate_file_failed);
                btnRetry.setVisibility(View.VISIBLE);
            }
        });
        // A retry downloads again to the same file, and the listener registered above keeps
        // reporting because the address is unchanged.
        btnRetry.setOnClickListener(v -> startDownload());
        startDownload();
    }

    private File apkFile() {
        // The download and installApk both use this path, so they must agree; for example, the
        // name app.apk gives apk/app.apk under the app's external files folder.
        return new File(getExternalFilesDir("apk"), apkFileInfo.apkFileName);
    }

    private void startDownload() {
        btnRetry.setVisibility(View.GONE);
        tvState.setText(R.string.download_udpate_file);
        // Each call starts a new thread, with a client built from the shared OkHttp client and
        // wrapped by ProgressManager so that it reports progress.
        new Thread(new DownLoadRunnable(this, apkFileInfo.apkFileUri,
                ProgressManager.getInstance().with(okHttp.INSTANCE.getOkHttpClient().newBuilder()).build(),
                apkFile().getPath(), action_download_finish)).start();
    }

    /** Opens the installer for the APK; without the right to install, its settings page first. */
    private void installApk() {
        // Without the permission, the user is sent to this app's install-sources setting, and the
        // screen stays open.
        if (!getPackageManager().canRequestPackageInstalls()) {
            ToastCommon.showToastInCenter(this, R.string.update_fail_no_install_power);
            startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName())));
            return;
        }
        // The authority must match the FileProvider that the app declares under its package name
        // plus .fileprovider.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apkFile());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
    }
}
