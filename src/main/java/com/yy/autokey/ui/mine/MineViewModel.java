/*
 * Backs the Mine tab with server calls sent through BaseViewModel.enqueue, each tagged with an
 * exeType so that observers of the shared exeRes can tell the results apart. The user info refresh
 * is the exception: its answer goes to a throwaway LiveData and is handled only in onSuccess,
 * which keeps it in LoginManager and publishes it to both user LiveData. The user info and name
 * are first published from the copy kept by LoginManager, so the screen has values before the
 * server answers.
 */
package com.yy.autokey.ui.mine;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.yy.autokey.domain.LoginManager;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.PlatformApiServer;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.ChangePswRequest;
import com.yy.autokey.repository.net.model.ChangeUserInfoRequest;
import com.yy.autokey.repository.net.model.UserInfoBean;
import com.yy.autokey.ui.BaseViewModel;
import com.yy.autokey.ui.home.HomeViewModel;

/**
 * The Mine tab: the user's name and account, the app version check, name and password changes,
 * logout and deleting the account. Results share getExeRes(), told apart by exeType.
 */
public class MineViewModel extends BaseViewModel {

    /** The app version check, also run by Home on the same result type. */
    public static String exeType_Check_App_Ver = "10";
    /**
     * These values must stay distinct from each other, because observers of exeRes use them to
     * tell one result from another.
     */
    public static String exeType_logout = "11";
    public static String exeType_changeUserName = "12";
    public static String exeType_unRegisterAccount = "13";
    public static String exeType_changePsw = "14";
    /**
     * Package-private and never published to exeRes; its result is consumed only in onSuccess.
     */
    static String exeType_userInfo = "15";

    /**
     * Fed by getCurrentUserName, which gives "" when no user is kept, and by the server refresh in
     * onSuccess.
     */
    private final MutableLiveData<String> userNameText = new MutableLiveData<>();
    private final MutableLiveData<UserInfoBean> localUserInfo = new MutableLiveData<>();
    private final MutableLiveData<ExeResBean> exeRes = new MutableLiveData<>(new ExeResBean());

    public LiveData<String> getUserNameText() {
        return userNameText;
    }

    public LiveData<UserInfoBean> getLocalUserInfo() {
        return localUserInfo;
    }

    public MutableLiveData<ExeResBean> getExeRes() {
        return exeRes;
    }

    private static SuperKeyApiServer api() {
        return ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
    }

    /** Publishes the kept user info, then refreshes it from the server. */
    public void getCurrentUserInfo() {
        localUserInfo.setValue(LoginManager.getCurrentUserInfo());
        // The LiveData passed here is never observed, so the answer reaches the screen only
        // through the exeType_userInfo branch of onSuccess.
        enqueue(api().getUserInfo(), exeType_userInfo, new MutableLiveData<>());
    }

    /** Publishes the kept user's name. */
    public void getCurrentUserName() {
        UserInfoBean user = LoginManager.getCurrentUserInfo();
        userNameText.setValue(user == null ? "" : user.getName());
    }

    public void checkAppVerUpdate() {
        // The same request as HomeViewModel.checkAppVerUpdate, with the installed version code,
        // which is 0 when the package info can't be read.
        enqueue(api().queryAppVer(String.valueOf(HomeViewModel.appVersionCode()), "2"), exeType_Check_App_Ver, exeRes);
    }

    public void exeLogout() {
        // Logout goes through PlatformApiServer rather than SuperKeyApiServer, still with the
        // token.
        enqueue(ApiGen.generateApi2NeedToken(PlatformApiServer.class).userLogout(), exeType_logout, exeRes);
    }

    public void unRegisterAccount() {
        enqueue(api().unRegisterUserAccount(), exeType_unRegisterAccount, exeRes);
    }

    public void exeChangeUserName(ChangeUserInfoRequest req) {
        enqueue(api().changeUserName(req), exeType_changeUserName, exeRes);
    }

    public void changePsw(ChangePswRequest req) {
        enqueue(api().changePsw(req), exeType_changePsw, exeRes);
    }

    @Override
    protected Object onSuccess(String exeType, Object data) {
        // The user is saved before being published, so anything that reads LoginManager after the
        // LiveData changes sees the same user.
        if (exeType_userInfo.equals(exeType)) {
            UserInfoBean user = (UserInfoBean) data;
            LoginManager.saveCurrentUserInfo(user);
            localUserInfo.setValue(user);
            userNameText.setValue(user.getName());
        }
        // Data is returned unchanged for every exeType, this one included.
        return data;
    }
}
