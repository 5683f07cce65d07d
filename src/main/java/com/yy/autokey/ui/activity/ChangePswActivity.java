/*
 * Only sets the layout, which hosts the password-change navigation, and returns true from
 * isEnableHideSoftInputFromWindow to turn on that base-activity option.
 */
package com.yy.autokey.ui.activity;

import android.os.Bundle;

import com.yy.autokey.AppBaseActivity;
import com.yy.autokey.R;

/**
 * Change password: hosts ChangePswFragment (change_psw_navigation).
 */
public class ChangePswActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_psw);
    }

    @Override
    protected boolean isEnableHideSoftInputFromWindow() {
        return true;
    }
}
