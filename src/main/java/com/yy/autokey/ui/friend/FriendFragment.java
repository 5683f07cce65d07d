/*
 * Shows the signed-in user's friends and the friend requests they have received, and lets them
 * add, rename, delete, approve or reject friends. Each request goes through FriendViewModel, and
 * every answer comes back on one shared LiveData, getExeRes(). The observer in initView routes
 * each answer by its exeType and then clears the value so it is handled only once. Calls are
 * chained: loading the received requests triggers loading the friend list, and a lookup by account
 * name triggers the friend request itself. Clicks save the chosen friend and its list position in
 * fields, and the matching result handler reads them back later.
 */
package com.yy.autokey.ui.friend;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.vise.log.ViseLog;
import com.yy.autokey.R;
import com.yy.autokey.adapter.ApplyFriendRecyclerViewAdapter;
import com.yy.autokey.adapter.MyFriendRecyclerViewAdapter2;
import com.yy.autokey.databinding.FragmentFriendListBinding;
import com.yy.autokey.domain.LoginManager;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiDataStateCode;
import com.yy.autokey.repository.net.model.ApplyFriendInfo;
import com.yy.autokey.repository.net.model.UserInfoBean;
import com.yy.autokey.ui.BaseFragment;
import com.yy.base.utils.ToastCommon;

import java.util.ArrayList;

public class FriendFragment extends BaseFragment {

    /**
     * View binding. It is set in onCreateView and cleared in onDestroyView, so handlers may touch
     * it only while the view exists.
     */
    private FragmentFriendListBinding binding;

    /**
     * The account name last sent for lookup. onFriendInfoRes uses it to reopen the add dialog with
     * the same text when no user is found.
     */
    private String accountName_input;

    private FriendViewModel friendViewModel;

    /**
     * Pending requests shown in the request list, with passed ones filtered out. The fragment
     * changes these two lists in place and then calls the matching adapter's notify methods.
     */
    private ArrayList<ApplyFriendInfo> applyFriendInfos=new ArrayList<>(0);
    private ArrayList<ApplyFriendInfo> myFriendInfos=new ArrayList<>(0);

    private MyFriendRecyclerViewAdapter2 myFriendRecyclerViewAdapter;//我的好友列表
    private ApplyFriendRecyclerViewAdapter applyFriendRecyclerViewAdapter;//申请好友列表

    private ApplyFriendInfo friendInfo_selected;//点击的item对应的好友信息
    private String friendSelected_newRemark;
    /**
     * Set from the clicked view's tag, and read later by onDelFriendRes and onRemarkFriendRes. A
     * second click before the answer arrives replaces it.
     */
    private int friendInfo_selected_position;//点击的item对应的好友在列表中的位置

    public FriendFragment() {
        this.accountName_input = "";
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        super.onCreateView(inflater,container,savedInstanceState);
        // The ViewModel is scoped to this fragment, so its LiveData and cached lists last as long
        // as the fragment does.
        friendViewModel = new ViewModelProvider(this).get(FriendViewModel.class);


        binding = FragmentFriendListBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // initView needs the binding, so inflation must come first. initData then shows the
        // progress dialog and starts the first query.
        initView();
        initData();
        return root;
    }

    private void initView() {
        friendViewModel.getExeRes().observe(getViewLifecycleOwner(), exeResBean -> {
            // A null value is what the observer itself sets after handling a result, so this check
            // stops that reset from being handled again.
            if (exeResBean != null && exeResBean.exeType != null) {
                ViseLog.i("friendlist "+exeResBean.exeType);
                // A result of "0" returns before any dispatch and before the reset below.
                if (String.valueOf(0).equals(exeResBean.exeRes)) {
                    return ;
                }
                if(FriendViewModel.exeType_GetApplyFriend_List.equals(exeResBean.exeType)){
                    onGetApplyFriendListRes(exeResBean);
                }else if(FriendViewModel.exeType_GetFriend_List.equals(exeResBean.exeType)){
                    onFriendListRes(exeResBean);
                }else if(FriendViewModel.exeType_GetFriend_Info.equals(exeResBean.exeType)){
                    onFriendInfoRes(exeResBean);
                }else if(FriendViewModel.exeType_Apply_Friend.equals(exeResBean.exeType)){
                    onApplyFriendRes(exeResBean);
                }else if(FriendViewModel.exeType_handle_Apply_Friend.equals(exeResBean.exeType)){
                    onHandleApplyFriendRes(exeResBean);
                }else if(FriendViewModel.exeType_GetRecvApplyFriend_List.equals(exeResBean.exeType)){
                    onGetRecApplyFriendListRes(exeResBean);
                }else if(FriendViewModel.exeType_DelFriend.equals(exeResBean.exeType)){
                    onDelFriendRes(exeResBean);
                }else if(FriendViewModel.exeType_Change_Friend_remark.equals(exeResBean.exeType)){
                    onRemarkFriendRes(exeResBean);
                }
                // Clears the shared LiveData so a handled result is not delivered again, for
                // example when the view is recreated and observes again.
                friendViewModel.getExeRes().setValue(null);
            }
        });

        binding.ivBack.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });

        binding.ivAddFriend.setOnClickListener(v -> {
            handleAddFriendStart("");
        });

        //我的好友列表
        myFriendRecyclerViewAdapter = new MyFriendRecyclerViewAdapter2(this.myFriendInfos,getContext(),this::handleFriendItemBtnClick);
        // Both lists use the same divider drawable. The friend list has pull-to-refresh turned
        // off, while the request list below has it on.
        binding.mdRecyclerviewFriendList.addItemDecoration(getRecyclerViewDivider(getContext(),R.drawable.item_divider_recyclerview));
        binding.mdRecyclerviewFriendList.setAdapter(myFriendRecyclerViewAdapter);
        binding.mdRecyclerviewFriendList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rlFriendList.setEnableRefresh(false);//禁用refresh

        //申请加好友列表
        applyFriendRecyclerViewAdapter = new ApplyFriendRecyclerViewAdapter(this.applyFriendInfos,getContext(),this::handleItemBtnClick);
        binding.mdRecyclerviewFriendRequest.addItemDecoration(getRecyclerViewDivider(getContext(),R.drawable.item_divider_recyclerview));
        binding.mdRecyclerviewFriendRequest.setAdapter(applyFriendRecyclerViewAdapter);
        binding.mdRecyclerviewFriendRequest.setLayoutManager(new LinearLayoutManager(getContext()));

        binding.rlFriendRequestList.setEnableRefresh(true);//刷新
        binding.rlFriendRequestList.setNestedScrollingEnabled(true);
        binding.mdRecyclerviewFriendRequest.setNestedScrollingEnabled(true);
        binding.rlFriendRequestList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                (friendViewModel).queryRecvApplyFriendList();//如果刷新失败，finishRefresh仍在需要调用，这样界面刷新图标才消失
            }
        });
    }

    //我的好友列表中的item点击
    private void handleFriendItemBtnClick(View view){
        // The click handlers use the clicked view's Integer tag as an index into the backing list,
        // so the tag must match the row's current position.
        friendInfo_selected_position = (Integer) view.getTag();
        friendInfo_selected = myFriendInfos.get(friendInfo_selected_position);
        if(view.getId() == R.id.tv_oper_remark){
            updateRemarkFriendStart(friendInfo_selected);
        }else if(view.getId() == R.id.tv_msg_remind_delete){
            confirmDelFriend();
        }
    }

    private void updateRemarkFriendStart(ApplyFriendInfo inputFriend){
        MaterialDialog inputDialog=new MaterialDialog(getContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
        inputDialog.title(R.string.dialog_tip,null);//在此可修改标题
        inputDialog.message(R.string.str_label_mark_friend,null,null);//标签，或备注
        // The input is prefilled with the current remark, limited to 20 characters, and passed to
        // checkAndChangeFriendRemarkReq as a String.
        DialogInputExtKt.input(inputDialog,null, null, inputFriend.getRemarkName(),null, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS, 20, true, false,(materialDialog, charSequence) -> {
            checkAndChangeFriendRemarkReq(charSequence.toString());
            return null;
        });
        inputDialog.cancelOnTouchOutside(false);
        inputDialog.negativeButton(R.string.text_cancel,null,materialDialog -> {materialDialog.dismiss();return null;});
        inputDialog.show();
    }

    private void checkAndChangeFriendRemarkReq(String remarkContent){
        // An empty remark is rejected with a toast and no request is sent.
        if(remarkContent==null || remarkContent.isEmpty()){
            ToastCommon.showToastInCenter_once2(getContext(),R.string.str_friend_remark_null);
            return;
        }

        // An unchanged remark returns without a request or a toast, so no progress dialog is left
        // open.
        if(remarkContent.equals(friendInfo_selected.getRemarkName())){
            return ;
        }

        // Saved so onRemarkFriendRes can update the local item without fetching the list again.
        this.friendSelected_newRemark = remarkContent;
        showProgressDialog(getString(R.string.waiting));
        friendViewModel.changeFriendRemark(this.friendInfo_selected,remarkContent);
    }

    //确认删除好友
    private void confirmDelFriend(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.dialog_tip));
        builder.setMessage(R.string.str_msg_confirm_del_friend);
        builder.setPositiveButton(R.string.text_confirm, (dialog, which) -> {
            dialog.dismiss();
            showProgressDialog(getString(R.string.waiting));
            // Deletes by the friend id of the row chosen in handleFriendItemBtnClick.
            // onDelFriendRes closes the progress dialog.
            friendViewModel.delFriend(this.friendInfo_selected.getFriendId());//del friend
        });
        builder.setNegativeButton(R.string.text_cancel, (dialog, which) -> {
            dialog.dismiss();
        });
        builder.setCancelable(false);
        AlertDialog dialog=builder.create();
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
    }

    //添加好友的操作
    private void handleAddFriendStart(String inputStr){
        String hint=this.getString(R.string.str_friend_add_hint);
        MaterialDialog inputDialog=new MaterialDialog(getContext(),MaterialDialog.getDEFAULT_BEHAVIOR());
        inputDialog.title(R.string.str_add_friend,null);
        // The dialog prefill is inputStr. It is empty from the toolbar button, and is the rejected
        // name when the dialog reopens after a self-add or an unknown account.
        DialogInputExtKt.input(inputDialog,hint,null,inputStr,null,InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS,null,true,false,(materialDialog, charSequence) -> {
            checkAndSendApplyFriendReq(charSequence.toString());
           return null;
        });
        inputDialog.cancelOnTouchOutside(false);
        // The positive and negative buttons only dismiss the dialog. The request itself is sent
        // from the input callback above.
        inputDialog.positiveButton(R.string.str_apply_friend,null,materialDialog -> {materialDialog.dismiss();return null;});
        inputDialog.negativeButton(R.string.text_cancel,null,materialDialog -> {materialDialog.dismiss();return null;});
        inputDialog.show();
    }

    private void checkAndSendApplyFriendReq(String accountName){
        if(accountName==null || accountName.isEmpty()){
            ToastCommon.showToastInCenter_once2(getContext(),R.string.str_friend_name_null);
        }else if (accountName.equals(LoginManager.getLoginCacheUserAccount())){
            ToastCommon.showToastInCenter_once2(getContext(),R.string.str_friend_cannot_add_self);
            handleAddFriendStart(accountName);
        }else {
            this.accountName_input = accountName;
            showProgressDialog(getString(R.string.waiting));
            // This is the first step of adding a friend. onFriendInfoRes gets the user by account,
            // then sends applyFriendById, and onApplyFriendRes closes the progress dialog.
            friendViewModel.queryFriendByAccount(this.accountName_input);
        }
    }

    private void handleItemBtnClick(View view){
        Integer itemPosition = (Integer) view.getTag();
        // The progress dialog is shown before the branch. onHandleApplyFriendRes closes it when
        // the approve or reject answer arrives.
        showProgressDialog(getString(R.string.waiting));
        if(view.getId() == R.id.iv_friend_request_approve){
            friendViewModel.handleApplyFriend(applyFriendInfos.get(itemPosition),UserInfoBean.applyFriend_oper_pass);
        }else if(view.getId() == R.id.iv_friend_request_del){
            friendViewModel.handleApplyFriend(applyFriendInfos.get(itemPosition),UserInfoBean.applyFriend_oper_reject);
        }
    }

    private void initData() {
        // This dialog stays open through both chained queries. onFriendListRes closes it once the
        // friend list answer arrives.
        showProgressDialog(getString(R.string.waiting));
        friendViewModel.queryRecvApplyFriendList();
    }

    //获取申请好友列表返回
    private void onGetApplyFriendListRes(ExeResBean exeResBean) {
        String res = exeResBean.exeRes;
        if (String.valueOf(1).equals(res)) {
            ArrayList<ApplyFriendInfo> applyFriendInfoList = this.friendViewModel.getApplyFriendInfoList();//get applied friend list
            for(int j=0;j<applyFriendInfoList.size();j++){
                // Requests whose state equals applyFriend_oper_pass are already accepted and are
                // skipped. For example, with three entries of which one has passed, two rows are
                // shown.
                if(!UserInfoBean.applyFriend_oper_pass.equals(applyFriendInfoList.get(j).getState())){//已通过的，无需显示在列表中
                    // Entries are appended without clearing applyFriendInfos first, unlike
                    // onGetRecApplyFriendListRes.
                    applyFriendInfos.add(applyFriendInfoList.get(j));
                }
            }
            applyFriendRecyclerViewAdapter.notifyDataSetChanged();
            // With no pending requests, the whole refresh layout is hidden and a "no requests"
            // toast is shown.
            if (applyFriendInfos.isEmpty()) {
                binding.rlFriendRequestList.setVisibility(View.GONE);
                ToastCommon.showToastInCenter_once3(getContext(),getString(R.string.str_friend_no_apply));
            } else {
                binding.rlFriendRequestList.setVisibility(View.VISIBLE);
            }
            // The progress dialog is left open on success, because onFriendListRes closes it when
            // this next query answers.
            this.friendViewModel.queryFriendList();//get friend list when applied list is ok
        } else {
            dismissDialog();
            ToastCommon.showToastInCenter_once3(getContext(),getString(R.string.str_friend_get_fail_code, ApiDataStateCode.getErrorCodeStr(getContext(),res)));
        }
    }

    //删除好友
    private void onDelFriendRes(ExeResBean exeResBean){
        String res = exeResBean.exeRes;
        if (String.valueOf(1).equals(res)) {//del ok
            dismissDialog();
            // Removal is skipped if the saved position is outside the list, for example if the
            // list was reloaded while the delete was pending.
            if(friendInfo_selected_position>=0 && friendInfo_selected_position<myFriendInfos.size()){
                myFriendInfos.remove(friendInfo_selected_position);
            }
            this.myFriendRecyclerViewAdapter.notifyItemRemoved(friendInfo_selected_position);
            // The rows after the removed one are rebound so their positions stay correct. For
            // example, removing position 2 from five friends leaves four, so the range is start 2,
            // count 2.
            this.myFriendRecyclerViewAdapter.notifyItemRangeChanged(friendInfo_selected_position,myFriendInfos.size()-friendInfo_selected_position);
        } else {
            dismissDialog();
            // The result code -2003 gets its own message, the one whose string resource is
            // str_del_friend_fail_superkey. Any other code is turned into text by
            // ApiDataStateCode.
            if(String.valueOf(-2003).equals(res)){//删除的为创始人情况
                ToastCommon.showToastInCenter_long(getContext(),getString(R.string.str_del_friend_fail_superkey));
            }else{
                ToastCommon.showToastInCenter_long(getContext(),getString(R.string.str_register_error, ApiDataStateCode.getErrorCodeStr(getContext(),res)));
            }
        }
    }

    //修改备注
    private void onRemarkFriendRes(ExeResBean exeResBean){
        String res = exeResBean.exeRes;
        if (String.valueOf(1).equals(res)) {//modifed ok
            dismissDialog();
            if(friendInfo_selected_position>=0 && friendInfo_selected_position<myFriendInfos.size()){
                // The local item is patched with the remark saved in
                // checkAndChangeFriendRemarkReq, and only that row is redrawn.
                myFriendInfos.get(friendInfo_selected_position).setRemarkName(this.friendSelected_newRemark);
                this.myFriendRecyclerViewAdapter.notifyItemChanged(friendInfo_selected_position);
            }
        } else {
            dismissDialog();
            // The same -2003 handling and message as deletion.
            if(String.valueOf(-2003).equals(res)){
                ToastCommon.showToastInCenter_long(getContext(),getString(R.string.str_del_friend_fail_superkey));
            }else{
                ToastCommon.showToastInCenter_long(getContext(),getString(R.string.str_register_error, ApiDataStateCode.getErrorCodeStr(getContext(),res)));
            }
        }
    }

    //获取申请好友列表
    private void onGetRecApplyFriendListRes(ExeResBean exeResBean) {
        String res = exeResBean.exeRes;
        // This runs before checking the result, so the pull-to-refresh indicator stops on success
        // and on failure alike.
        binding.rlFriendRequestList.finishRefresh();
        if (String.valueOf(1).equals(res)) {
            // The list is cleared first, so a refresh replaces the pending requests instead of
            // adding to them.
            applyFriendInfos.clear();
            ViseLog.i("apply friend list "+applyFriendInfos.size());
            ArrayList<ApplyFriendInfo> applyFriendInfoList = this.friendViewModel.getApplyFriendInfoList();//get applied friend list
            for(int j=0;j<applyFriendInfoList.size();j++){
                if(!UserInfoBean.applyFriend_oper_pass.equals(applyFriendInfoList.get(j).getState())){//过滤已通过的
                    applyFriendInfos.add(applyFriendInfoList.get(j));
                }
            }
            ViseLog.i("apply friend list "+applyFriendInfos.size());
            applyFriendRecyclerViewAdapter.notifyDataSetChanged();
            ViseLog.i("apply friend list after notify "+applyFriendRecyclerViewAdapter.getItemCount());
            if (applyFriendInfos.isEmpty()) {
                binding.rlFriendRequestList.setVisibility(View.GONE);
                ToastCommon.showToastInCenter_once3(getContext(),getString(R.string.str_friend_no_apply));
            } else {
                binding.rlFriendRequestList.setVisibility(View.VISIBLE);
            }
            this.friendViewModel.queryFriendList();//get friend list when applied list is ok
        } else {
            dismissDialog();
            // The friend list is still requested after a failure here, so the first part of the
            // chain failing does not leave the friend list empty.
            this.friendViewModel.queryFriendList();//get friend list even if applied list failed
            ToastCommon.showToastInCenter_once3(getContext(),getString(R.string.str_friend_get_fail_code, ApiDataStateCode.getErrorCodeStr(getContext(),res)));
        }
    }

    //获取好友列表返回
    private void onFriendListRes(ExeResBean exeResBean) {
        // Closes the progress dialog opened by initData or a later step. This is the last link in
        // the chain.
        dismissDialog();
        String res = exeResBean.exeRes;
        if (String.valueOf(1).equals(res)) {
            ArrayList<ApplyFriendInfo> friendList = this.friendViewModel.getFriendList();//get friend list
            myFriendInfos.clear();
            // The list is copied into the fragment's own list rather than replaced, because that
            // is the list object the adapter was built with.
            myFriendInfos.addAll(friendList);
            myFriendRecyclerViewAdapter.notifyDataSetChanged();
            if(friendList.isEmpty()){
                ToastCommon.showToastInCenter_once3(getContext(),getString(R.string.str_friend_empty));
            }
        } else {
            ToastCommon.showToastInCenter_once3(getContext(),getString(R.string.str_friend_get_fail_code, ApiDataStateCode.getErrorCodeStr(getContext(),res)));
        }
    }

    //查找好友返回
    private void onFriendInfoRes(ExeResBean exeResBean) {
        String res = exeResBean.exeRes;
        if (String.valueOf(1).equals(res)) {
            UserInfoBean userInfo = (UserInfoBean) exeResBean.data;//get friend info
            // A success with no user, or a user with an empty id, means the account was not found.
            // The dialog is reopened with the name typed earlier.
            if(userInfo==null || userInfo.getId()==null || userInfo.getId().isEmpty()){
                dismissDialog();
                ToastCommon.showToastInCenter_once3(getContext(),getString(R.string.str_friend_info_empty));
                handleAddFriendStart(accountName_input);
            }else{
                // The progress dialog stays open, and onApplyFriendRes closes it when the request
                // is answered.
                this.friendViewModel.applyFriendById(userInfo);//请求加好友
            }
        } else {
            dismissDialog();
            ToastCommon.showToastInCenter_once3(getContext(),getString(R.string.str_friend_get_fail_code, ApiDataStateCode.getErrorCodeStr(getContext(),res)));
        }
    }

    //发送加好友请求返回
    private void onApplyFriendRes(ExeResBean exeResBean) {
        dismissDialog();
        String res = exeResBean.exeRes;
        if (String.valueOf(1).equals(res)) {
            ToastCommon.showToastInCenter_once3(getContext(),getString(R.string.str_friend_apply_ok));
        } else{
            // The code -2001 is shown as "request already exists". Any other failure code is
            // turned into text by ApiDataStateCode.
            if(res.equals("-2001")){
                ToastCommon.showToastInCenter_once3(getContext(),getString(R.string.str_friend_apply_exist));
            }else{
                ToastCommon.showToastInCenter_once3(getContext(),getString(R.string.str_friend_apply_code, ApiDataStateCode.getErrorCodeStr(getContext(),res)));
            }
        }
    }

    //处理别人的申请返回
    private void onHandleApplyFriendRes(ExeResBean exeResBean) {
        dismissDialog();
        String res = exeResBean.exeRes;
        // Index of the handled request in applyFriendInfos, or -1 if it is not there.
        int index=0;
        if (String.valueOf(1).equals(res)) {
            ApplyFriendInfo handled_applyInfo = (ApplyFriendInfo)exeResBean.data;
            if(handled_applyInfo !=null) {
                ToastCommon.showToastInCenter_once3(getContext(), getString(R.string.str_friend_handle_apply_ok));
                //刷新界面
                for (; index < applyFriendInfos.size(); index++) {
                    // Matched by getId rather than by position, so the right row is removed even
                    // if the list changed after the click.
                    if (applyFriendInfos.get(index).getId().equals(handled_applyInfo.getId())) {//find handled one
                        break;
                    }
                }
                // If the loop found no match, index equals the list size, which is marked as -1.
                // For example, with three entries and no match the loop stops at 3.
                if (index >= applyFriendInfos.size()) {//not found
                    index = -1;
                }
                if (index != -1) {
                    applyFriendInfos.remove(index);
                    applyFriendRecyclerViewAdapter.notifyDataSetChanged();
                    ViseLog.i("apply friend list after notify--del oper " + applyFriendRecyclerViewAdapter.getItemCount());
                }
                // The friend list is fetched again so an approved request shows up as a new
                // friend. No progress dialog is shown, since it was closed above.
                this.friendViewModel.queryFriendList();//get friend list after handling the apply
            }else{
                // A success that carries no ApplyFriendInfo is reported with the code "-1", and
                // nothing is removed.
                ToastCommon.showToastInCenter_once3(getContext(), getString(R.string.str_friend_handle_apply_code, "-1"));
            }
        } else {
            ToastCommon.showToastInCenter_once3(getContext(), getString(R.string.str_friend_handle_apply_code, ApiDataStateCode.getErrorCodeStr(getContext(), res)));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is released because the fragment can outlive its view. Any pending one-shot
        // toast is cancelled as well.
        binding = null;
        ToastCommon.cancelToastForOnce();
    }
}
