/*
 * Handles friend requests and answers through the token-carrying API. The eight exeType codes
 * below tell apart answers that all arrive on one exeRes. onSuccess refills applyFriendInfoList or
 * friendList in place when their lists come back. For an answered request it returns the
 * ApplyFriendInfo that was passed in, because the answer does not give it. That request is kept in
 * handledApply, so only one should be answered at a time.
 */
package com.yy.autokey.ui.friend;

import androidx.lifecycle.MutableLiveData;

import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.AddFriendRequest;
import com.yy.autokey.repository.net.model.ApplyFriendInfo;
import com.yy.autokey.repository.net.model.RemarkFriendRequest;
import com.yy.autokey.repository.net.model.UserInfoBean;
import com.yy.autokey.ui.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Friends: the list, the requests received, adding by account, answering, deleting and remarks.
 * Results share getExeRes(), told apart by exeType.
 */
public class FriendViewModel extends BaseViewModel {

    /**
     * Every code must stay distinct, because observers tell answers apart only by these values.
     */
    public static String exeType_GetApplyFriend_List = "0";
    public static String exeType_GetFriend_List = "1";
    public static String exeType_GetFriend_Info = "2";
    public static String exeType_Apply_Friend = "3";
    public static String exeType_handle_Apply_Friend = "4";
    public static String exeType_GetRecvApplyFriend_List = "5";
    public static String exeType_DelFriend = "6";
    public static String exeType_Change_Friend_remark = "7";

    private final MutableLiveData<ExeResBean> exeRes = new MutableLiveData<>(new ExeResBean());
    /**
     * This is filled only by the received-requests answer, as the list of requests others sent to
     * the user.
     */
    private final ArrayList<ApplyFriendInfo> applyFriendInfoList = new ArrayList<>();
    private final ArrayList<ApplyFriendInfo> friendList = new ArrayList<>();
    /**
     * This is the request being answered. onSuccess returns it as the answer's data, so the screen
     * knows which request to update.
     */
    private ApplyFriendInfo handledApply;

    public MutableLiveData<ExeResBean> getExeRes() {
        return exeRes;
    }

    public ArrayList<ApplyFriendInfo> getApplyFriendInfoList() {
        return applyFriendInfoList;
    }

    public ArrayList<ApplyFriendInfo> getFriendList() {
        return friendList;
    }

    private static SuperKeyApiServer api() {
        return ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
    }

    public void queryRecvApplyFriendList() {
        // The answer refills applyFriendInfoList in onSuccess.
        enqueue(api().getMyRecvApplyFriendInfoList(), exeType_GetRecvApplyFriend_List, exeRes);
    }

    /**
     * The answer refills friendList in onSuccess.
     */
    public void queryFriendList() {
        enqueue(api().getFriendInfoList(), exeType_GetFriend_List, exeRes);
    }

    /** The user with the account (data: UserInfoBean, null when there is none). */
    public void queryFriendByAccount(String account) {
        enqueue(api().getUserInfoByAccountName(account), exeType_GetFriend_Info, exeRes);
    }

    public void applyFriendById(UserInfoBean user) {
        AddFriendRequest req = new AddFriendRequest();
        // The request carries only the found user's id.
        req.setFriendId(user.getId());
        enqueue(api().applyFriend(req), exeType_Apply_Friend, exeRes);
    }

    /** Passes or rejects the request (data: the request). */
    public void handleApplyFriend(ApplyFriendInfo info, String state) {
        // This must be set before enqueue, because onSuccess reads it when the answer arrives. A
        // second call before that answer would replace it.
        handledApply = info;
        enqueue(api().handleApplyFriend(info.getId(), state), exeType_handle_Apply_Friend, exeRes);
    }

    public void delFriend(String friendId) {
        enqueue(api().delFriend(friendId), exeType_DelFriend, exeRes);
    }

    public void changeFriendRemark(ApplyFriendInfo info, String remark) {
        RemarkFriendRequest req = new RemarkFriendRequest();
        // The remark is keyed by the entry's friend id, not by the entry's own id.
        req.setFriendId(info.getFriendId());
        req.setRemarkName(remark);
        enqueue(api().remarkFriend(req), exeType_Change_Friend_remark, exeRes);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Object onSuccess(String exeType, Object data) {
        // Both lists are cleared before they are filled, so a repeated query replaces the earlier
        // contents.
        if (exeType_GetRecvApplyFriend_List.equals(exeType)) {
            applyFriendInfoList.clear();
            applyFriendInfoList.addAll((List<ApplyFriendInfo>) data);
        } else if (exeType_GetFriend_List.equals(exeType)) {
            friendList.clear();
            friendList.addAll((List<ApplyFriendInfo>) data);
        } else if (exeType_handle_Apply_Friend.equals(exeType)) {
            // The server's data is replaced by the request that was answered.
            return handledApply;
        }
        // Every other answer passes its server data through unchanged.
        return data;
    }
}
