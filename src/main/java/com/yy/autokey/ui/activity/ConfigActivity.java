/*
 * Hosts the config screens in a navigation host and passes two launch values from the intent to
 * its fragments through public fields. It also holds one non-cancelable progress dialog that those
 * screens show and dismiss.
 */
package com.yy.autokey.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.navigation.Navigation;

import com.yy.autokey.AppBaseActivity;
import com.yy.autokey.R;
import com.yy.autokey.databinding.ActivityConfigBinding;
import com.yy.autokey.utils.ConstantConfig;

/**
 * Config APP界面
 */
public class ConfigActivity extends AppBaseActivity {

    private ActivityConfigBinding binding;
    private ProgressDialog progressDialog;

    /**
     * Fragment 获取启动参数使用
     */
    public int configStartType = 0;
    /**
     * Read by the hosted fragments, like configStartType; both fall back to 0 when the launching
     * intent lacks the extra.
     */
    public int firmware_force_update_type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConfigBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Looks up the controller of the layout's navigation host; the result is not kept.
        Navigation.findNavController(this, R.id.nav_host_fragment_activity_config);

        initViewUI();

        this.configStartType = getIntent().getIntExtra(ConstantConfig.tag_configFragment_start_type, 0);
        this.firmware_force_update_type = getIntent().getIntExtra(ConstantConfig.tag_configFragment_OTA_TYPE, 0);
    }

    private void initViewUI() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
    }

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
        // Dismissing before super.onDestroy stops a dialog that is still showing from outliving
        // its activity window.
        dismissDialog();
        super.onDestroy();
    }
}
