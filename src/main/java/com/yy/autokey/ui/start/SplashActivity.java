/*
 * Splash screen that loops a muted bundled video and registers a Bluetooth on/off receiver once
 * per process. On Simplified Chinese locales it shows PolicyDialog until consent is stored under
 * "start_tag". When logged in, it prefetches the list of devices shared to the user into the
 * application object. The start button, debounced to one accepted press per second, opens
 * MainActivity or LoginActivity based on login state and finishes the splash. The public isShow
 * field is shared state written by PolicyDialog and read here in onCreate.
 */
package com.yy.autokey.ui.start;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.kidsdynamic.commonlib.utils.UI_Utils;
import com.tencent.bugly.crashreport.CrashReport;
import com.yy.autokey.AppBaseActivity;
import com.yy.autokey.MainActivity;
import com.yy.autokey.R;
import com.yy.autokey.ZApplication;
import com.yy.autokey.bletest.bleReceiver;
import com.yy.autokey.databinding.ActivitySplashScreenBinding;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.BaseRetrofitCallback;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.BaseResponse;
import com.yy.autokey.repository.net.model.ShareDevInfo;
import com.yy.autokey.ui.activity.LoginActivity;
import com.yy.autokey.utils.ConfigUtil;
import com.yy.autokey.utils.UtilsKt;
import com.yy.base.persistent.PreferencesUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * SplashActivity 开屏页
 *
 * @description: App开屏页
 */
public class SplashActivity extends AppBaseActivity {

    private ActivitySplashScreenBinding binding;
    /**
     * Set true by PolicyDialog when a policy link is opened and false on agree; each new instance
     * starts false.
     */
    public boolean isShow = false;
    private PolicyDialog mPolicyDialog;
    /**
     * Static so the null check in onCreate sees a receiver created by an earlier instance.
     */
    private static bleReceiver bleReceiverPlus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        UI_Utils.fullScreen(this);
        // Registered once per process on the application context, not on every splash.
        if (bleReceiverPlus == null) {
            // Assigned before registering, so if registerReceiver throws, the field stays non-null
            // and registration is not retried in this process.
            bleReceiverPlus = new bleReceiver();
            try {
                IntentFilter bleIntentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
                ZApplication.getAppContext().registerReceiver(bleReceiverPlus, bleIntentFilter);
            } catch (Exception e) {
                e.printStackTrace();
                // Reports a marker exception and the real one to the crash reporter without
                // crashing the splash.
                CrashReport.postCatchedException(new Exception("--registerReceiver ble state exception--"));
                CrashReport.postCatchedException(e);
            }
        }

        initVideoView();
        binding.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with the last accepted press at 5000 ms, a press at 5600 ms gives 600 <
                // 1000 and is ignored. The first press compares against 0, so it normally passes.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (elapsedRealtime - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                handleJump();
            }
        });

        if (UtilsKt.isSimplifiedChinese()) {
            // Returning here also skips the shared-device fetch further down in onCreate.
            if (isShow) {
                return;
            }
            // Defaults to false, so the policy dialog appears until the user has agreed once.
            boolean isContinue = PreferencesUtil.getInstance(ZApplication.getAppContext()).gPrefBooleanValue("start_tag", false);
            if (!isContinue) {
                if (mPolicyDialog == null) {
                    mPolicyDialog = new PolicyDialog();
                }
                mPolicyDialog.show(getSupportFragmentManager(), "start_permission");
            }
        }
        if (ConfigUtil.isLoginState(this)) {
            // Page "1" with size "500" are sent as strings, so only the first 500 shared entries
            // are fetched.
            ApiGen.generateApi2NeedToken(SuperKeyApiServer.class)
                    .queryShareToMeList(ShareDevInfo.shareState_multi_sharing_share,
                            1 + "", 500 + "")
                    .enqueue(new BaseRetrofitCallback<BaseResponse<ArrayList<ShareDevInfo>>>() {
                        @Override
                        public void onResponse(
                                Call<BaseResponse<ArrayList<ShareDevInfo>>> call,
                                Response<BaseResponse<ArrayList<ShareDevInfo>>> response) {
                            // The application's shared list is replaced only for HTTP 200 with a
                            // body code of 1 and non-empty data. Every other outcome leaves it
                            // unchanged.
                            if (response.code() != 200) {
                                return;
                            }
                            BaseResponse<ArrayList<ShareDevInfo>> body = response.body();
                            if (body == null) {
                                return;
                            }
                            if (body.getCode() == 1) {
                                if (!body.getData().isEmpty()) {
                                    ZApplication.getApplication().setAutoKeyListShare(body.getData());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<ArrayList<ShareDevInfo>>> call,
                                Throwable error) {
                            // Failures are passed to the base callback with nothing extra done
                            // here.
                            super.onFailure(call, error);
                        }
                    });
        }

    }

    private void initVideoView() {
        // Builds an android.resource URI from the package name and the raw resource id of the
        // bundled video.
        binding.videoview.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.media));
        binding.videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Mutes both channels before playback starts.
                mp.setVolume(0, 0);
                binding.videoview.start();
            }
        });
        binding.videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Restarting on completion makes the video loop.
                binding.videoview.start();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back only closes the splash and opens neither next screen.
        finish();
    }

    /**
     * Both start helpers also call finish, so the splash is closed after either launch.
     */
    private void handleJump() {
        if (ConfigUtil.isLoginState(this)) {
            startMainActivity();
        } else {
            startLoginActivity();
        }
        finish();
    }

    private void startLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Time of the last accepted start-button press, in elapsedRealtime milliseconds; it starts at
     * 0.
     */
    private long mLastClickTime;

}
