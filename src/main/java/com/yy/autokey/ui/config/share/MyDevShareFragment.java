/*
 * Shows the shares this user has made of the current device and lets them add, edit or cancel a
 * share. onResume asks MyDevShareViewModel for the list, and every server answer comes back on the
 * view model's getExeRes LiveData, which initView routes by exeType to onShareDevRes,
 * onQueryMyShareDevList or onCancelShareDevList. The row list, the clicked position, the row being
 * cancelled and the chosen share category and type are kept in fields because they must survive
 * dialogs, navigation and asynchronous callbacks. Cancelling a super share also needs the
 * Bluetooth service bound and the device connected; after the server agrees, a write command
 * unbinds that friend on the hardware.
 */
package com.yy.autokey.ui.config.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import com.autokey.ble.IDeviceSyncCallback;
import com.autokey.ble.bean.DevInfoBean;
import com.autokey.ble.bean.DevVersionBean;
import com.autokey.ble.bean.GenWriteReqDataBean;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.vise.baseble.multidev.ViseBluetooth2;
import com.vise.log.ViseLog;
import com.yy.autokey.R;
import com.yy.autokey.ZApplication;
import com.yy.autokey.adapter.MyShareDevdRecyclerViewAdapter;
import com.yy.autokey.databinding.FragmentDevShareListBinding;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiDataStateCode;
import com.yy.autokey.repository.net.model.ApplyFriendInfo;
import com.yy.autokey.repository.net.model.CreateShareDevResp;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.repository.net.model.ShareDevInfo;
import com.yy.autokey.repository.net.model.ShareDevRequest;
import com.yy.autokey.ui.BaseBleFragment;
import com.yy.autokey.ui.config.ConfigViewModel;
import com.yy.autokey.wxapi.SendToWXUtil;
import com.yy.base.utils.AndroidUtils;
import com.yy.base.utils.ToastCommon;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * 分享设备 list
 */
public class MyDevShareFragment extends BaseBleFragment {
    /**
     * Row list given to the adapter in initRecyclerView; it is never reassigned, only cleared,
     * filled or shrunk in place, so the adapter keeps seeing the same object.
     */
    private ArrayList<ShareDevInfo> autoKeyListShare = new ArrayList<>(0);
    private MyShareDevdRecyclerViewAdapter myShareDevdRecyclerViewAdapter;

    private MyDevShareViewModel myDevShareViewModel;
    private ConfigViewModel configViewModel;

    private FragmentDevShareListBinding binding;

    /**
     * Share type picked in the type dialog of handleAddShareClick; it stays null until that dialog
     * runs, and handleSendDevShareRequest refuses to send while it is null or empty.
     */
    private String chooseDevShareType;
    private String chooseDevShareType_tmp;

    private BottomSheetDialog mBottomSheetDialog;

    /**
     * Index of the last clicked row, read from the view tag; it is kept so exeOperByClickType can
     * resume a cancel after the service binds and so onCancelShareDevList knows which row to drop.
     * It is null before any click.
     */
    private Integer itemClickPosition;

    /**
     * Row whose share is being cancelled; the confirm dialog uses its id and onCancelShareDevList
     * uses its type to decide whether a hardware unbind must follow.
     */
    private ShareDevInfo shareDevInfo_current_select;

    //分享设备时，用户选择的分享类型： 微信分享 / 过APP分享
    private int devShareCategory = 0;
    /**
     * onShareDevRes branches on these two values; the default 0 matches neither branch, so a
     * success result then does nothing.
     */
    private int devShareCategory_weChat = 1;
    private int devShareCategory_APP = 2;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The base class result is not used; the view returned is the binding root built below.
        super.onCreateView(inflater, container, savedInstanceState);

        // Both view models are scoped to the activity, so other fragments of the same activity get
        // the same instances; that is how a friend chosen on the friend screen reaches the
        // observer in initView and how the current device is read here.
        myDevShareViewModel = new ViewModelProvider(getActivity()).get(MyDevShareViewModel.class);
        configViewModel = new ViewModelProvider(getActivity()).get(ConfigViewModel.class);

        binding = FragmentDevShareListBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // Must run after inflation because it sets listeners on binding views.
        initView();

        return root;
    }

    /**
     * Wires the back and add buttons, builds the bottom sheet and the list, and registers the two
     * LiveData observers that drive the share and result flows.
     */
    private void initView() {
        //返回
        binding.ivBack.setOnClickListener(view -> Navigation.findNavController(view).navigateUp());
        //新增
        binding.ivAddShare.setOnClickListener(view -> {
            //微信分享流程 or 其他软件分享流程
            handleShareDev_newFlow();
        });

        //创建分享类型选择底部栏
        initShareChooseBottomDialog();

        // Needs the adapter in place before the result observers can notify it.
        initRecyclerView();

        //选择了好友，开始分享设备
        myDevShareViewModel.getFriendInfoSelectedForShare().observe(getViewLifecycleOwner(), friend -> {
            // The value is set back to null after handling, which fires this observer again; null
            // also stops a recreated view from re-sending the same share when LiveData re-delivers
            // its last value.
            if (friend == null) {
                return;
            }
            ViseLog.i("friend select pos: ");
            ToastCommon.showToastInCenter(getContext(),
                    getString(R.string.str_config_select_friend) + friend.getFriendName());
            // The friend position argument is not read by handleSendDevShareRequest, so -1 is only
            // a filler.
            handleSendDevShareRequest(-1, friend);

            //处理完毕，去掉
            myDevShareViewModel.getFriendInfoSelectedForShare().setValue(null);
        });

        //监听 myDevShareViewModel.ExeResBean 回执
        myDevShareViewModel.getExeRes().observe(getViewLifecycleOwner(), resBean -> {
            // A result whose exeRes is "0" has already been handled: onCancelShareDevList marks
            // its result this way, so a re-delivery after the view is recreated is ignored.
            if (resBean == null || resBean.exeType == null) {
                return;
            }
            if ("0".equals(resBean.exeRes)) {
                return;
            }
            ViseLog.i("getExeRes observe: " + resBean.exeType);

            // exeType names the request the result answers; types other than these three are
            // dropped.
            if (MyDevShareViewModel.exeType_devShareRequest.equals(resBean.exeType)) {
                onShareDevRes(resBean);
            } else if (MyDevShareViewModel.exeType_query_my_share_dev.equals(resBean.exeType)) {
                onQueryMyShareDevList(resBean);
            } else if (MyDevShareViewModel.exeType_cancelShareRequest.equals(resBean.exeType)) {
                onCancelShareDevList(resBean);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after coming back from ShareAty or the
        // friend chooser.
        initData();
    }

    private void initData() {
        // This progress dialog is closed by onQueryMyShareDevList when the answer arrives.
        showProgressDialog(getString(R.string.waiting));
        myDevShareViewModel.queryShareDevsFromMeInServer(ShareDevInfo.shareState_multi_sharing_share);
        ViseLog.i("initData ----  ");
    }

    /**
     * Builds the share-route bottom sheet once; handleShareDev_newFlow shows it only when WeChat
     * is installed.
     */
    private void initShareChooseBottomDialog() {
        View view = View.inflate(getContext(), R.layout.layout_bottom_dialog_share_select, null);
        mBottomSheetDialog = new BottomSheetDialog(getContext());
        mBottomSheetDialog.setContentView(view);

        view.findViewById(R.id.tvShareKeyToFriend).setOnClickListener(view1 -> {
            mBottomSheetDialog.dismiss();
            dismissDialog();
            // Recording the route before navigating lets onShareDevRes know, when the server
            // replies, that this was an in-app share.
            devShareCategory = devShareCategory_APP;
            // Resets the selected-friend index to -1 before the friend chooser opens.
            myDevShareViewModel.getFriendSelectedForShare().setValue(-1);
            NavController navController = Navigation.findNavController(binding.ivAddShare);
            navController.navigate(R.id.navigation_config_choose_friend_share);
        });

        view.findViewById(R.id.tvShareKeyToWeChat).setOnClickListener(view1 -> {
            mBottomSheetDialog.dismiss();
            dismissDialog();
            // Marks the WeChat route, then opens ShareAty with type 3 and no type selection.
            devShareCategory = devShareCategory_weChat;
            Intent intent = new Intent(getActivity(), ShareAty.class);
            intent.putExtra("isSelectType", false);
            intent.putExtra("type", 3);
            startActivity(intent);
        });

        view.findViewById(R.id.tvCancelShare).setOnClickListener(view1 -> {
            mBottomSheetDialog.dismiss();
            dismissDialog();
        });
    }

    /**
     * Sets up the list and pull-to-refresh; the two adapter callbacks cancel a share and edit a
     * share.
     */
    private void initRecyclerView() {
        myShareDevdRecyclerViewAdapter = new MyShareDevdRecyclerViewAdapter(
                autoKeyListShare, getContext(),
                this::handleShareDevItemClick,
                this::handleShareDevItemClick2
        );
        binding.mdRecyclerviewMyShareDev.addItemDecoration(
                getRecyclerViewDivider(getContext(), R.drawable.item_divider_recyclerview));
        binding.mdRecyclerviewMyShareDev.setAdapter(myShareDevdRecyclerViewAdapter);
        binding.mdRecyclerviewMyShareDev.setLayoutManager(new LinearLayoutManager(getContext()));

        //下拉刷新
        binding.rlMyShareList.setEnableRefresh(true);
        binding.rlMyShareList.setNestedScrollingEnabled(true);
        binding.mdRecyclerviewMyShareDev.setNestedScrollingEnabled(true);

        // Pull-to-refresh repeats the same query as initData; onQueryMyShareDevList stops the
        // spinner when the answer comes.
        binding.rlMyShareList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                myDevShareViewModel.queryShareDevsFromMeInServer(ShareDevInfo.shareState_multi_sharing_share);
            }
        });
    }

    //取消分享
    private void handleShareDevItemClick(View view) {
        // The adapter callback gives only the view, so the row index is read from its tag;
        // negative indexes are rejected before the list lookup.
        itemClickPosition = (Integer) view.getTag();
        if (itemClickPosition < 0) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_item_position_invalid);
            return;
        }
        ShareDevInfo shareDevInfo_current = autoKeyListShare.get(itemClickPosition);
        ViseLog.i("itemClickPosition : " + shareDevInfo_current.getType());
        ViseLog.d("itemClickPosition : " + shareDevInfo_current.getHphm());
        // Type strings are compared ignoring case; a normal share needs no Bluetooth and goes
        // straight to the confirm dialog.
        if (ShareDevRequest.share_type_normal.equalsIgnoreCase(shareDevInfo_current.getType())
        ) {
            exeCancelShareDev(itemClickPosition);
        } else if (ShareDevRequest.share_type_super.equalsIgnoreCase(shareDevInfo_current.getType())
        ) {
            //超级钥匙，需要执行硬件命令
            if (!checkBluetooth()) {
                return;
            }
            // With no service yet, binding starts and this click ends; when binding finishes,
            // handleBindServerOK calls exeOperByClickType, which resumes the cancel with the
            // itemClickPosition saved above.
            if (mBluetoothService == null) {
                bindService(getContext(), getString(R.string.waiting));
                return;
            }
            exeCancelShareDev(itemClickPosition);
        } else {
            ToastCommon.showToastInCenter(getContext(), R.string.str_share_dev_state_invalid);
        }
    }

    //修改分享信息
    private void handleShareDevItemClick2(View view) {
        // Editing opens ShareAty with type 1, the row serialized to JSON and its expire time; the
        // two share types differ only in isSelectType, which is true for super shares.
        itemClickPosition = (Integer) view.getTag();
        if (itemClickPosition < 0) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_item_position_invalid);
            return;
        }
        ShareDevInfo shareDevInfo_current = autoKeyListShare.get(itemClickPosition);
        if (ShareDevRequest.share_type_normal.equalsIgnoreCase(shareDevInfo_current.getType())
        ) {
            //普通钥匙
            Intent intent = new Intent(getActivity(), ShareAty.class);

            intent.putExtra("friendInfo", new Gson().toJson(shareDevInfo_current));
            intent.putExtra("isSelectType", false);
            intent.putExtra("timeString", shareDevInfo_current.getExpireTime());
            intent.putExtra("type", 1);
            startActivity(intent);
        } else if (ShareDevRequest.share_type_super.equalsIgnoreCase(shareDevInfo_current.getType())
        ) {
            //超级钥匙

            Intent intent = new Intent(getActivity(), ShareAty.class);
            intent.putExtra("isSelectType", true);
            intent.putExtra("friendInfo", new Gson().toJson(shareDevInfo_current));
            intent.putExtra("timeString", shareDevInfo_current.getExpireTime());
            intent.putExtra("type", 1);
            startActivity(intent);
        } else {
            ToastCommon.showToastInCenter(getContext(), R.string.str_share_dev_state_invalid);
        }
    }

    //取消分享设备，请求服务器，显示等待框
    private void exeCancelShareDev(Integer itemClickPosition) {
        // Kept in a field because the confirm lambda and onCancelShareDevList both read it after
        // this method returns.
        shareDevInfo_current_select = autoKeyListShare.get(itemClickPosition);

        //超级钥匙的黑钥匙，必须在蓝牙连接后，才能执行取消分享操作
        if (ShareDevRequest.share_type_super.equalsIgnoreCase(shareDevInfo_current_select.getType())
        ) {
            // The base class check and ViseBluetooth2 must both report the device MAC as
            // connected; if either says no, a toast is shown and no confirm dialog opens.
            boolean devConnected = isDevConnected(mBluetoothService, shareDevInfo_current_select.getDeviceMac());
            boolean viseConnected = ViseBluetooth2.getInstance().isConnected(shareDevInfo_current_select.getDeviceMac());
            if (!devConnected || !viseConnected) {
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_connect_then_unbind));
                return;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.dialog_tip));
        builder.setMessage(getString(R.string.str_share_confirm_cancel));
        // On confirm, the cancel request goes out with the share id; the answer comes back as
        // exeType_cancelShareRequest and is handled by onCancelShareDevList, which closes this
        // progress dialog.
        builder.setPositiveButton(R.string.text_confirm, (dialog, which) -> {
            dialog.dismiss();
            showProgressDialog(getString(R.string.waiting));
            //开始执行取消分享操作，请求服务器删除分享关系
            myDevShareViewModel.sendCancelShareRequest(shareDevInfo_current_select.getId());

        });

        builder.setNegativeButton(R.string.text_cancel, (dialog, which) -> {
            dialog.dismiss();
        });
        // Neither back nor an outside touch closes it, so the user must press one of the two
        // buttons.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    //新流程： 选取了分享设备后，直接弹选项：分享给微信好友、分享给aotokey好友
    private void handleShareDev_newFlow() {
        // With WeChat installed the user picks a route in the bottom sheet; without it the flow
        // goes straight to the in-app route and the type dialog.
        boolean haveWeChat = AndroidUtils.isWeChatInstalled(ZApplication.getAppContext());
        if (haveWeChat) {
            // 选择了设备，弹框点选分享途径
            if (mBottomSheetDialog != null) {
                // The sheet is null only if initShareChooseBottomDialog has not run, so the guard
                // shows a toast instead of crashing.
                mBottomSheetDialog.show();
            } else {
                ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_param_null);
            }
        } else {
            devShareCategory = devShareCategory_APP;
            handleAddShareClick();
        }
    }


    /**
     * Checks that a device is selected and may be shared, then asks for the share type and sends
     * the user on to the friend chooser or the super-key checks.
     */
    private void handleAddShareClick() {

        //取出当前设备信息
        GetDevResp currentDev = configViewModel.getCurrentDevInfo().getValue();
        // The device to share is the one held in ConfigViewModel, not a row of this list.
        if (currentDev == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_dev_info_null);
            return;
        }
        //客户端sdk判断，所选设备是否已经是其它朋友分享的，因为被分享者不能再分享该设备
        if (currentDev.isSharedDev()) {
            // A device that was shared to this user may not be shared on, so the flow stops here.
            ToastCommon.showToastInCenter_long(getContext(), R.string.str_share_dev_cannot_share);
            return;
        }

        //多选项单选框, Aoto钥匙      超级(主)钥匙        普通(子)钥匙
        MaterialDialog materialDialog = new MaterialDialog(getContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
        //默认选择了第一个
        chooseDevShareType = myDevShareViewModel.getShareDevTypes().get(0);
        // The list comes from R.array.shareTypeStrs with index 0 preselected, which is why
        // chooseDevShareType is first set to type 0; getShareDevTypes must list types in the same
        // order as that array, since the index is the only link between them.
        MaterialDialog materialDialog_new =
                DialogSingleChoiceExtKt.listItemsSingleChoice(materialDialog, R.array.shareTypeStrs, null, null,
                        0, false,
                        getResources().getColor(R.color.colorPrimary, null),
                        getResources().getColor(R.color.ripple_gray, null),
                        new Function3<MaterialDialog, Integer, CharSequence, Unit>() {
                            @Override
                            public Unit invoke(MaterialDialog dialog, Integer index, CharSequence text) {
                                // Maps the tapped index to its type string; for example index 1
                                // picks getShareDevTypes().get(1).
                                chooseDevShareType = myDevShareViewModel.getShareDevTypes().get(index);
                                ViseLog.i("chooseDevShareType " + chooseDevShareType);
                                return null;
                            }
                        }
                );
        //确定按钮
        materialDialog_new.positiveButton(R.string.text_confirm, null, new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog dialog) {
                materialDialog.dismiss();
                ViseLog.i("click " + chooseDevShareType);
                // Normal type goes straight to the friend chooser; super type first passes the
                // limit check and a warning dialog. Either way the type stays in
                // chooseDevShareType until a friend is picked.
                if (ShareDevRequest.share_type_normal.equals(chooseDevShareType)) {
                    //进入选择朋友页面
                    myDevShareViewModel.getFriendSelectedForShare().setValue(-1);
                    NavController navController = Navigation.findNavController(binding.ivAddShare);
                    navController.navigate(R.id.navigation_config_choose_friend_share);
                } else if (ShareDevRequest.share_type_super.equals(chooseDevShareType)) {
                    //检查 超级车钥匙，是否达到最大值
                    int shareSuperTotal = myDevShareViewModel.getMyShareDev_super_num();
                    // When the count already equals the maximum, the >= test blocks one more super
                    // share and only the notice is shown.
                    if (shareSuperTotal >= MyDevShareViewModel.share_super_dev_max) {
                        showShareSuperKeyMaxNotice();
                    } else {
                        //提示
                        confirmShareSuperKey();
                    }
                } else {
                    ToastCommon.showToastInCenter(getContext(), R.string.str_dev_share_type_null);
                }
                return null;
            }
        });

        materialDialog_new.title(R.string.title_choose_share_type, null);
        materialDialog_new.show();
    }

    // 超级车钥匙-弹窗确定
    private void confirmShareSuperKey() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.dialog_tip);
        builder.setMessage(R.string.str_myshare_super_key_notice);
        // Confirming leads to the same friend chooser as the normal-type path.
        builder.setPositiveButton(R.string.text_confirm, (dialog, which) -> {
            dialog.dismiss();
            // 去选择好友
            myDevShareViewModel.getFriendSelectedForShare().setValue(-1);
            NavController navController = Navigation.findNavController(binding.ivAddShare);
            navController.navigate(R.id.navigation_config_choose_friend_share);
        });
        builder.setNegativeButton(R.string.text_cancel, (dialog, which) -> {
            dialog.dismiss();
        });
        AlertDialog alertDialog = builder.create();
        // The warning can only be closed with one of its buttons.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    private void showShareSuperKeyMaxNotice() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.dialog_tip);
        builder.setMessage(R.string.str_myshare_super_max);
        builder.setPositiveButton(R.string.text_confirm, (dialog, which) -> {
            dialog.dismiss();
        });
        AlertDialog alertDialog = builder.create();
        // This notice can be closed with back, since it has no choice to make.
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    //分享到微信小程序
    private void shareAutoKeyToWXMiniProgram(String shareDevRecodeId) {
        // Sends the id of the newly created share record to the WeChat mini program through the
        // application's message API.
        SendToWXUtil.sendToWXMiniProgram(ZApplication.msgApi, shareDevRecodeId);
    }


    /**
     * 分享设备请求
     */
    private void handleSendDevShareRequest(Integer friendPosition, ApplyFriendInfo friendSelected) {
        //取出当前设备信息
        GetDevResp currentDev = configViewModel.getCurrentDevInfo().getValue();
        // Both the device and the share type are checked before any request is built, so a missing
        // one shows a toast and sends nothing.
        if (currentDev == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_dev_info_null);
            return;
        }
        if (chooseDevShareType == null || chooseDevShareType.isEmpty()) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_dev_share_type_null);
            return;
        }
        // This progress dialog stays open until onShareDevRes handles the server answer.
        showProgressDialog(getString(R.string.waiting));
        ShareDevRequest shareDevRequest = new ShareDevRequest();
        shareDevRequest.setFriendId(friendSelected.getFriendId());
        shareDevRequest.setDeviceId(currentDev.getId());
        shareDevRequest.setType(chooseDevShareType);

        // 向服务器发送分享设备请求
        myDevShareViewModel.sendDevShareRequest(shareDevRequest);
    }

    //微信事件处理
    private void handleSendDevShareRequest_forWeChat() {

        //取出当前设备信息
        GetDevResp currentDev = configViewModel.getCurrentDevInfo().getValue();
        if (currentDev == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_dev_info_null);
            return;
        }
        showProgressDialog(getString(R.string.waiting));
        ShareDevRequest shareDevRequest = new ShareDevRequest();
        // The WeChat variant has no friend or expire time yet, so both are sent empty and the type
        // is always normal.
        shareDevRequest.setFriendId("");
        shareDevRequest.setDeviceId(currentDev.getId());
        shareDevRequest.setType(ShareDevRequest.share_type_normal);
        shareDevRequest.setExpireTime("");

        myDevShareViewModel.sendDevShareRequest(shareDevRequest);
    }

    private void onShareDevRes(ExeResBean resBean) {
        String exeRes = resBean.exeRes;
        // "1" means success; any other code except the ignored "0" is turned into text by
        // ApiDataStateCode and shown in the failure toast.
        if (String.valueOf(1).equals(exeRes)) {
            //微信应用内分享
            if (devShareCategory == devShareCategory_weChat) {
                dismissDialog();
                // On the WeChat route the reply data is cast to CreateShareDevResp, and its id is
                // needed to build the mini program share.
                if (resBean.data == null) {
                    ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_share_dev_fail, "data null"));
                } else {
                    CreateShareDevResp createShareDevResp = ((CreateShareDevResp) resBean.data);
                    if (createShareDevResp.getId() == null || createShareDevResp.getId().isEmpty()) {
                        ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_share_dev_fail, "shareId null"));
                        // A missing share id ends here, before the list refresh below.
                        return;
                    }
                    shareAutoKeyToWXMiniProgram(createShareDevResp.getId());
                }
                //刷新list
                myDevShareViewModel.queryShareDevsFromMeInServer(ShareDevInfo.shareState_multi_sharing_share);
            } else if (devShareCategory == devShareCategory_APP) {
                //路由过APP分享
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_share_dev_ok));

                // The in-app route swaps the waiting text for a list-update text;
                // onQueryMyShareDevList closes it when the reload answers.
                showProgressDialog(getString(R.string.str_update_List));
                //刷新list   [自己的分享记录]
                myDevShareViewModel.queryShareDevsFromMeInServer(ShareDevInfo.shareState_multi_sharing_share);
            }
        } else {
            dismissDialog();
            String errorCodeStr = ApiDataStateCode.getErrorCodeStr(getContext(), exeRes);
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_share_dev_fail, errorCodeStr));
        }
    }

    // [自己的分享记录]
    private void onQueryMyShareDevList(ExeResBean resBean) {
        if (resBean == null) {
            return;
        }
        // Repeats the checks the observer already made, so the method also works when called on
        // its own.
        if (!resBean.exeType.equals(MyDevShareViewModel.exeType_query_my_share_dev)) {
            return;
        }
        String exeRes = resBean.exeRes;
        if ("0".equals(exeRes)) {
            return;
        }
        // Stops both the refresh spinner and the progress dialog, then clears the LiveData so a
        // recreated view does not apply this result again.
        binding.rlMyShareList.finishRefresh();
        dismissDialog();
        myDevShareViewModel.getExeRes().setValue(null);

        if (String.valueOf(1).equals(exeRes)) {
            ArrayList<ShareDevInfo> sharedDevList = myDevShareViewModel.getSharedDevList();
            // A null or empty answer clears the rows and shows the empty layout; otherwise the
            // rows are replaced in place so the adapter's list reference stays valid.
            if (sharedDevList == null || sharedDevList.isEmpty()) {
                autoKeyListShare.clear();
                binding.layoutEmptyDddd.setVisibility(View.VISIBLE);
            } else {
                binding.layoutEmptyDddd.setVisibility(View.GONE);
                autoKeyListShare.clear();
                autoKeyListShare.addAll(sharedDevList);
            }
            // The whole content may have changed, so the full notify is used.
            myShareDevdRecyclerViewAdapter.notifyDataSetChanged();

        } else {
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_query_fail));
        }
    }

    //取消分享
    private void onCancelShareDevList(ExeResBean resBean) {
        if (resBean == null) {
            return;
        }
        if (!resBean.exeType.equals(MyDevShareViewModel.exeType_cancelShareRequest)) {
            return;
        }
        String exeRes = resBean.exeRes;
        if ("0".equals(exeRes)) {
            return;
        }
        // Marks the held result as handled by setting exeRes to "0" instead of clearing it; the
        // observer skips "0" when it is delivered again.
        if (myDevShareViewModel.getExeRes().getValue() != null) {
            myDevShareViewModel.getExeRes().getValue().exeRes = "0";
        }
        if (String.valueOf(1).equals(exeRes)) {
            // Without a valid clicked row there is nothing to remove, so only the dialog is
            // closed.
            if (itemClickPosition == null || itemClickPosition < 0) {
                dismissDialog();
                return;
            }
            ShareDevInfo removeItem = autoKeyListShare.get(itemClickPosition);

            //移除
            removeItem.setState(ShareDevInfo.shareState_cancel);
            // Unboxing to int makes remove(int) delete by index; passing the Integer would pick
            // remove(Object) and look for an equal element instead.
            int itemClickPosition_int = itemClickPosition;
            autoKeyListShare.remove(itemClickPosition_int);
            myShareDevdRecyclerViewAdapter.notifyItemRemoved(itemClickPosition);
            // Rebinds every row after the removed one, since each index moved down by one; with 5
            // rows and index 1 removed, 4 remain and rows 1 to 3 are refreshed.
            myShareDevdRecyclerViewAdapter.notifyItemRangeChanged(itemClickPosition, autoKeyListShare.size() - itemClickPosition);
            if (autoKeyListShare.size() == 0) {
                binding.layoutEmptyDddd.setVisibility(View.VISIBLE);
            }

            //超级钥匙，取消分享后，需执行硬件命令-解绑指定钥匙
            if (ShareDevRequest.share_type_super.equalsIgnoreCase(shareDevInfo_current_select.getType())) {
                // A super share also needs the device told to drop the friend, so the progress
                // dialog stays until the write command answers.
                exeGenWriteCmdAfterCancelDev(removeItem);
            } else {
                dismissDialog();
            }
        } else {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_share_cancel_fail));
        }
    }

    //取消分享-执行多解单--解绑单个钥匙
    private void exeGenWriteCmdAfterCancelDev(ShareDevInfo removeItem) {
        // The unbind needs the service and the friend id; without them the dialog is closed and
        // nothing is sent.
        if (mBluetoothService == null || removeItem == null || removeItem.getFriendId() == null) {
            dismissDialog();
            return;
        }
        GenWriteReqDataBean genWriteDataBean = new GenWriteReqDataBean();
        genWriteDataBean.mode = GenWriteReqDataBean.mode_unbind_one;
        // The friend id's bytes are the payload that names which key to unbind, and their count
        // goes in strBytesLen.
        genWriteDataBean.STR = removeItem.getFriendId().getBytes();
        genWriteDataBean.strBytesLen = genWriteDataBean.STR.length;
        if (mBluetoothService == null) {
            dismissDialog();
            return;
        }
        // Only the completion and the two failure callbacks act, and each closes the progress
        // dialog; the device info, version and update callbacks do nothing here.
        mBluetoothService.sendGenWriteCmd(null, removeItem.getDeviceMac(), genWriteDataBean, new IDeviceSyncCallback() {
            @Override
            public void onDeviceInfo(DevInfoBean BD) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean versionInfo) {

            }

            @Override
            public boolean onDeviceNeedUpdate(String fileName) {
                // Answers false when asked about a device update during this unbind.
                return false;
            }

            @Override
            public void onDeviceUpdating(float cur, String dataHex) {

            }

            @Override
            public void onSyncComplete() {
                ViseLog.i("cancelShare sendGenWriteCmd Complete ");
                dismissDialog();
            }

            @Override
            public void onSyncFail(int failCode) {
                ViseLog.i("cancelShare sendGenWriteCmd onSyncFail " + failCode);
                dismissDialog();
            }

            @Override
            public void onSyncFail2(int errCode, byte subCode) {
                ViseLog.i("cancelShare sendGenWriteCmd onSyncFail2 " + errCode + " - " + subCode);
                dismissDialog();
            }
        });
    }

    private void exeOperByClickType() {
        // Closes the bind progress dialog, then resumes the cancel for the row saved in
        // itemClickPosition.
        dismissDialog();
        //直接取消分享
        exeCancelShareDev(itemClickPosition);
    }

    @Override
    protected void handleBindServerOK() {
        // Called once the Bluetooth service is bound, which finishes the cancel that was waiting
        // on binding.
        exeOperByClickType();
    }

    @Override
    protected void checkPermissions_onHaveDeny() {

    }

    @Override
    public void onPermissionGranted(String permission) {
        //有单项权限被用户赋予
        ViseLog.i("onPermissionGranted: " + permission);
    }

    @Override
    public void onAllPermissionGranted(String[] permissions) {
        super.onAllPermissionGranted(permissions);
        if (mBluetoothService == null) {
            bindService(getContext(), getString(R.string.waiting));
        } else {
            exeOperByClickType();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is dropped to stop late callbacks from
        // holding the old views.
        binding = null;
    }
}
