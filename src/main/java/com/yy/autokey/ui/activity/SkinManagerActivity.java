/*
 * Shows the skin-manager layout and holds one non-cancelable progress dialog. Callers open and
 * close it with showProgressDialog and dismissDialog.
 */
package com.yy.autokey.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.yy.autokey.AppBaseActivity;
import com.yy.autokey.databinding.ActivitySkinManagerBinding;

/**
 * 皮肤管理 activity
 */
public class SkinManagerActivity extends AppBaseActivity {
    private ActivitySkinManagerBinding binding;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySkinManagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViewUI();
    }

    private void initViewUI() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
    }

    /**
     * Returns early while a dialog is already showing, so the earlier message stays.
     */
    public void showProgressDialog(String msg) {
        if (progressDialog.isShowing()) {
            return;
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void dismissDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so a dialog that is still showing does not outlive the
        // activity window.
        dismissDialog();
        super.onDestroy();
    }
}
