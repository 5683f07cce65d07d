/*
 * Hosts the login flow in a navigation host and offers one non-cancelable progress dialog to its
 * fragments. It also opts in to the base class's soft-keyboard hiding.
 */
package com.yy.autokey.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.navigation.Navigation;

import com.yy.autokey.AppBaseActivity;
import com.yy.autokey.R;
import com.yy.autokey.databinding.ActivityLoginBinding;

public class LoginActivity extends AppBaseActivity {

    private ActivityLoginBinding binding;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Navigation.findNavController(this, R.id.nav_host_fragment_activity_login);

        initViewUI();
    }

    private void initViewUI() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
    }


    /**
     * Returns early while a dialog is showing, so the first message stays and one dismiss closes
     * it.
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
        // Dismissed before super.onDestroy so a dialog that is still showing does not outlive the
        // activity window.
        dismissDialog();
        super.onDestroy();
    }

    //允许触屏键盘隐藏
    @Override
    protected boolean isEnableHideSoftInputFromWindow() {
        // Returning true switches on the base class's keyboard-hiding behaviour for this screen.
        return true;
    }
}
