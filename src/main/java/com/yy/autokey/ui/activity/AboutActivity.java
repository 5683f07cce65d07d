package com.yy.autokey.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.yy.autokey.AppBaseActivity;
import com.yy.autokey.R;
import com.yy.autokey.databinding.ActivityAboutBinding;
import com.yy.autokey.domain.AppManager;
import com.yy.autokey.domain.model.SkinInfoBean;
import com.yy.autokey.ui.start.WebViewActivity;

/**
 * About the app: its version, copyright, the current skin, and the user agreement and privacy
 * policy.
 */
public class AboutActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAboutBinding binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(v -> finish());
        // getPackageInfo declares the checked NameNotFoundException, even for the app's own
        // package, so it must be caught; the catch then leaves the version text empty.
        try {
            binding.tvVersionName.setText(getString(R.string.str_mine_ver_2,
                    getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            binding.tvVersionName.setText("");
        }
        binding.tvCopyright.setText(R.string.about_copyright);
        SkinInfoBean skin = AppManager.getCurrentSkinInfo();
        // With no current skin (null), the default skin's name is shown instead.
        binding.tvSkinName.setText(skin == null ? getString(R.string.str_skin_default_1) : skin.getSkinName());
        // These rows are looked up through clPrivacyList rather than the binding; they pass "0"
        // and "1" to openPage.
        binding.clPrivacyList.findViewById(R.id.tv_select_login_user).setOnClickListener(v -> openPage("0"));
        binding.clPrivacyList.findViewById(R.id.tv_select_login_pri).setOnClickListener(v -> openPage("1"));
    }

    private void openPage(String url) {
        startActivity(new Intent(this, WebViewActivity.class).putExtra("url", url));
    }
}
