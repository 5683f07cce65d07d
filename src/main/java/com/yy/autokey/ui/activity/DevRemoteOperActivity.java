package com.yy.autokey.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.yy.autokey.AppBaseActivity;
import com.yy.autokey.R;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.ui.remote.DevRemoteOperViewModel;

/**
 * Remote operation of a car through the server: hosts DevRemoteOperateFragment
 * (dev_remote_navigation) for the key in selectedDevInfo.
 */
public class DevRemoteOperActivity extends AppBaseActivity {

    /** The key to operate, set by the screen that opens this one. */
    public static GetDevResp selectedDevInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment reads the key from the activity-scoped ViewModel when it is created.
        new ViewModelProvider(this).get(DevRemoteOperViewModel.class).getSelectDevItemBean().setValue(selectedDevInfo);
        setContentView(R.layout.activity_dev_remote_oper);
    }
}
