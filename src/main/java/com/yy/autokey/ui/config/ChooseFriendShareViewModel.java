/*
 * Fetches the user's friends with the token-carrying API and keeps them in friendList, which the
 * key-sharing picker reads after exeRes reports success.
 */
package com.yy.autokey.ui.config;

import androidx.lifecycle.MutableLiveData;

import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.ApplyFriendInfo;
import com.yy.autokey.ui.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The friends that a key can be shared with.
 */
public class ChooseFriendShareViewModel extends BaseViewModel {

    public static String exeType_GetFriend_List = "0";

    private final MutableLiveData<ExeResBean> exeRes = new MutableLiveData<>(new ExeResBean());
    /**
     * The fragment reads this same list object, so each success refills it in place instead of
     * replacing it.
     */
    private final ArrayList<ApplyFriendInfo> friendList = new ArrayList<>();

    public MutableLiveData<ExeResBean> getExeRes() {
        return exeRes;
    }

    public ArrayList<ApplyFriendInfo> getFriendList() {
        return friendList;
    }

    public void queryFriendList() {
        enqueue(ApiGen.generateApi2NeedToken(SuperKeyApiServer.class).getFriendInfoList(), exeType_GetFriend_List, exeRes);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Object onSuccess(String exeType, Object data) {
        // Clearing first means a repeated query replaces the earlier friends instead of adding to
        // them.
        friendList.clear();
        friendList.addAll((List<ApplyFriendInfo>) data);
        return data;
    }
}
