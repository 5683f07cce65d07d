package com.yy.autokey;

import android.app.Application;
import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yy.autokey.skin.loader.CustomSDCardLoader;
import com.yy.autokey.skin.support.SwitchCompat.app.SkinSwitchCompatInflater;
import com.yy.autokey.repository.net.model.ShareDevInfo;
import com.yy.autokey.utils.ConstantConfig;

import java.util.ArrayList;

import skin.support.SkinCompatManager;

/**
 * The application: hands out the app context, the registered WeChat API and the keys shared to the
 * user (filled at start by SplashActivity and by the keys screen). Sets up skin support, so the
 * views SkinSwitchCompatInflater makes take skins, and loads the current skin.
 */
public class ZApplication extends Application {

    private static ZApplication application;

    /** The WeChat API registered with WX_PAY_APP_ID, used by SendToWXUtil. */
    public static IWXAPI msgApi;

    private ArrayList<ShareDevInfo> autoKeyListShare = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        msgApi = WXAPIFactory.createWXAPI(this, ConstantConfig.WX_PAY_APP_ID, false);
        msgApi.registerApp(ConstantConfig.WX_PAY_APP_ID);
        SkinCompatManager.withoutActivity(this)
                .addStrategy(new CustomSDCardLoader())
                .addInflater(new SkinSwitchCompatInflater())
                .loadSkin();
    }

    public static Context getAppContext() {
        return application.getApplicationContext();
    }

    public static ZApplication getApplication() {
        return application;
    }

    public ArrayList<ShareDevInfo> getAutoKeyListShare() {
        return autoKeyListShare;
    }

    public void setAutoKeyListShare(ArrayList<ShareDevInfo> autoKeyListShare) {
        this.autoKeyListShare = autoKeyListShare == null ? new ArrayList<>() : autoKeyListShare;
    }
}
