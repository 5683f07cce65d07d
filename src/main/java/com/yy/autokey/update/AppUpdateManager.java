package com.yy.autokey.update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.yy.autokey.R;

public class AppUpdateManager {

    /**
     * With a single positive button and cancelling disabled, the only way to close this prompt is
     * to start the download. The prompt is dismissed before the download activity launches.
     */
    public static void showUpdateDialogForForce(Context context,
                                                String description,
                                                String downloadUri, String downloadTag){
        // Final copies so the anonymous listener can capture them.
        final Context mctx = context;
        final String apkUrl = downloadUri;
        final String apkFileName = downloadTag;
        AlertDialog.Builder builder = new AlertDialog.Builder(mctx);
        builder.setTitle(R.string.version_update);
        // TextUtils.isEmpty treats both null and "" as empty, so either case shows the default
        // forced-update text.
        if (!TextUtils.isEmpty(description)) {// 有更新的描述
            builder.setMessage(description);
        } else {// 默认的更新描述
            builder.setMessage(R.string.upate_force);
        }
        builder.setPositiveButton(R.string.update_immediately, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startDownloadApk(mctx, apkUrl, apkFileName);

            }
        });

        builder.setCancelable(false);
        AlertDialog noticedialog = builder.create();
        noticedialog.setCanceledOnTouchOutside(false);// 不可以取消
        noticedialog.show();
    }

    public static void showUpdateDialogForNormal(Context context,
                                                 String description,
                                                 String downloadUri, String downloadTag){
        final Context mctx = context;
        final String apkUrl = downloadUri;
        final String apkFileName = downloadTag;
        AlertDialog.Builder builder = new AlertDialog.Builder(mctx);
        builder.setTitle(R.string.version_update);
        Log.d("tag", "updateDesFromServer: "+description);
        if (!TextUtils.isEmpty(description)) {// 有更新的描述
            builder.setMessage(description);
        } else {// 默认的更新描述
            builder.setMessage(R.string.upate_normal);
        }
        builder.setPositiveButton(R.string.update_immediately, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startDownloadApk(mctx, apkUrl, apkFileName);

            }
        });
        // "Later" only dismisses; nothing is stored, so the prompt can appear again when this
        // method is called again.
        builder.setNegativeButton(R.string.update_later, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        AlertDialog noticedialog = builder.create();
        noticedialog.setCanceledOnTouchOutside(false);// 不可以取消
        noticedialog.show();
    }

    // 下载更新文件
    public static void startDownloadApk(Context context,String downloadUri, String
            downloadTag) {
        String apkUri = downloadUri;
        if(!downloadUri.startsWith("http://") && !downloadUri.startsWith("https://")){
            apkUri = "http://" + downloadUri;
        }
        AppUpdateManagerActivity.ApkFileInfo apkFileInfo = new AppUpdateManagerActivity.ApkFileInfo();
        apkFileInfo.apkFileUri = apkUri;
        apkFileInfo.apkFileName = downloadTag;
        Intent intent = new Intent(context, AppUpdateManagerActivity.class);
        // NEW_TASK lets this start from a non-Activity context such as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("apk_info", apkFileInfo);
        context.startActivity(intent);
    }
}
