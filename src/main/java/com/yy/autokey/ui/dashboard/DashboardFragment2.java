/*
 * Dashboard screen for AutoKey BLE keys: it lists keys bound to the account, keys shared with the
 * user, and unbound keys found by a BLE scan. From these lists it binds, unbinds, cancels shares
 * and switches the current key. Each action starts a server request through DashboardViewModel,
 * and each result comes back as an ExeResBean on one LiveData; the observer in initView routes it
 * by exeType to an on...Res handler, which continues the chain. Steps that need the Bluetooth
 * service first store their step in currentFlow, call bindService when mBluetoothService is null,
 * and resume in handleBindServerOK. The selected items, the pending unbind key and the reused
 * bind-info view are held in fields between these asynchronous steps.
 */
package com.yy.autokey.ui.dashboard;

import android.app.Activity;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.autokey.ble.AutoKeyBLEAttributes;
import com.autokey.ble.IDeviceScanCallback;
import com.autokey.ble.IDeviceSyncCallback;
import com.autokey.ble.bean.DevConfigBean;
import com.autokey.ble.bean.DevInfoBean;
import com.autokey.ble.bean.DevVersionBean;
import com.autokey.ble.bean.GenWriteReqDataBean;
import com.kidsdynamic.commonlib.utils.UI_Utils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.multidev.ViseBluetooth2;
import com.vise.baseble.utils.BleUtil;
import com.vise.log.ViseLog;
import com.yy.autokey.MainActivity;
import com.yy.autokey.R;
import com.yy.autokey.ZApplication;
import com.yy.autokey.adapter.AutoKeyShareRecyclerViewAdapter;
import com.yy.autokey.adapter.AutoKeyUnbondRecyclerViewAdapter;
import com.yy.autokey.adapter.AutoKeybondRecyclerViewAdapter;
import com.yy.autokey.databinding.FragmentDashboard2Binding;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.domain.LoginManager;
import com.yy.autokey.domain.model.AutoKeyItemBean;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiDataStateCode;
import com.yy.autokey.repository.net.model.AutoFactoryInfo;
import com.yy.autokey.repository.net.model.AutoInfo;
import com.yy.autokey.repository.net.model.DevIsBindResp;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.repository.net.model.ShareDevInfo;
import com.yy.autokey.repository.net.model.ShareDevRequest;
import com.yy.autokey.repository.net.model.UserInfoBean;
import com.yy.autokey.ui.BaseBleFragment;
import com.yy.autokey.ui.activity.ChooseAutoBrandActivity;
import com.yy.autokey.ui.activity.ChooseAutoReleaseDataActivity;
import com.yy.autokey.ui.activity.ChooseAutoSeriesActivity;
import com.yy.autokey.ui.auto.ChooseAutoBrandViewModel;
import com.yy.autokey.ui.dashboard.bean.AutoInfoBean;
import com.yy.autokey.view.AutoFactorySortAdapter;
import com.yy.autokey.view.AutoFactoryTitleItemDecoration;
import com.yy.autokey.view.AutoInfoSortAdapter;
import com.yy.autokey.view.AutoInfoTitleItemDecoration;
import com.yy.base.utils.NetUtils;
import com.yy.base.utils.ToastCommon;
import com.yy.base.view.WaveSideBar;
import com.yy.base.view.pinyin.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DashboardFragment2 extends BaseBleFragment {

    /**
     * Names the multi-step flow in progress, as one of the flow_ constants below; it is -1 until
     * the first action. handleBindServerOK and onAllPermissionGranted read it to decide how to
     * resume, so every flow that may call bindService or checkPermissions sets it first.
     */
    private int currentFlow = -1;
    private static final int flow_refresh = 0;
    private static final int flow_bind = 1;
    private static final int flow_unbind = 2;
    private static final int flow_unbind_share_normal = 3;
    private static final int flow_unbind_share_super = 4;
    private static final int flow_get_info_before_bind = 5;

    /**
     * Brand and series picker dialogs are kept in fields so that the list item click listeners can
     * dismiss them.
     */
    private MaterialDialog materialDialog_autoFactory;
    private MaterialDialog materialDialog_autoInfo;
    /**
     * These are registered in onCreate because AndroidX requires registerForActivityResult before
     * the fragment is started. Each launcher writes its pick into the bind-info fields below.
     */
    private ActivityResultLauncher<Intent> intentActivityResultLauncher_autoBrand, intentActivityResultLauncher_autoSeries, intentActivityResultLauncher_autoReleaseData;

    /**
     * Fields of the single bind-info view, which initBindDevEditDialogView inflates once and every
     * bind dialog reuses.
     */
    private EditText ed_auto_brand, ed_auto_class, ed_auto_date, ed_auto_ID;
    private View view_dialog_bind_edit;

    /**
     * The current picks for brand, series and release date. On confirm, the series pick's id
     * becomes autoClassID.
     */
    private AutoFactoryInfo autoFactoryInfo_selected;
    private AutoInfo autoInfo_selected;
    private AutoFactoryInfo autoReleaseData_selected;
    private DashboardViewModel dashboardViewModel;
    private FragmentDashboard2Binding binding;
    private MainActivity holdActivity;
    /**
     * Backing lists handed to the three adapters when they are built. They are cleared and
     * refilled in place, so the adapters keep seeing the same list objects.
     */
    private ArrayList<AutoKeyItemBean> autoKeyItemBeans_unbond = new ArrayList<>(0);
    private ArrayList<GetDevResp> autoKeyItemBeans_bond= new ArrayList<>(0);
    private ArrayList<ShareDevInfo> autoKeyListShare= new ArrayList<>(0);
    private AutoKeybondRecyclerViewAdapter autoKeyBondRecyclerViewAdapter;
    private AutoKeyShareRecyclerViewAdapter autoKeyShareRecyclerViewAdapter;
    private AutoKeyUnbondRecyclerViewAdapter autoKeyUnbondRecyclerViewAdapter;
    private AutoFactoryTitleItemDecoration mDecoration;
    private AutoFactorySortAdapter mAdapter;
    /**
     * The share entry last tapped. The share-use and cancel-share flows read it again after the
     * server answers.
     */
    private ShareDevInfo currentSelectShareDevInfo;
    /**
     * The key record returned by the bind request. The SETCONFIG and GenWrite commands that follow
     * are sent to its MAC.
     */
    private GetDevResp getDevResp_afterBind;
    private LinearLayoutManager manager;
    /**
     * The unbound scan result the user tapped. The BLE device-info read before binding targets its
     * MAC.
     */
    private AutoKeyItemBean autoKeyItemBean_selected;
    private GetDevResp autoKeyBond_selected;
    // The key being unbound, kept from confirmUnbindDev for the BLE write after the server answers.
    private GetDevResp unbindDev;
    private AutoInfoSortAdapter mAdapter_auto;
    private AutoInfoTitleItemDecoration mDecoration_autoInfo;
    /**
     * The last bind form entered, even an incomplete one. It prefills the next bind dialog.
     */
    private AutoInfoBean autoInfoBean_old;
    /**
     * Whether the key was connected when the unbind was confirmed. If it was not, the BLE unbind
     * write is skipped.
     */
    private boolean autoKeyBond_selected_isConnected;
    /**
     * The confirm label, cached in initView so the countdown handler can append the seconds left.
     */
    private String msgStr_confirmDialog = "";
    /**
     * Page sizes are held as strings and are public and static, so they can be read without an
     * instance.
     */
    public static String pageSize_autoInfo = "256";
    public static String pageSize_autoFactory = "640";

    /**
     * The row tag R.id.tag_switch_dev_id holds an index into the view model's bound list, and that
     * row's key goes through confirmSelectDev. Nothing happens when the list is null or empty.
     */
    private final View.OnClickListener bindViewItemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Integer index = (Integer) v.getTag(R.id.tag_switch_dev_id);
            ArrayList<GetDevResp> devList = dashboardViewModel.getBindDevList().getValue();
            if(devList != null && !devList.isEmpty()){
                GetDevResp devInfo = devList.get(index);
                confirmSelectDev(devInfo);
            }
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only an OK result that carries data is used. Picking the brand whose name equals
        // R.string.autoTypeOther also fills the series from
        // ChooseAutoBrandViewModel.getAutoInfo_other, because the series picker is never opened
        // for that brand.
        intentActivityResultLauncher_autoBrand = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getData() != null && result.getResultCode() == Activity.RESULT_OK) {
                            Intent intent = result.getData();
                            AutoFactoryInfo info = (AutoFactoryInfo) intent.getSerializableExtra(ChooseAutoBrandViewModel.tag_choose_auto_brand);
                            autoFactoryInfo_selected = info;
                            ViseLog.d("auto brand select: " + info.getName());
                            ed_auto_brand.setText(autoFactoryInfo_selected.getName());
                            String autoTypeOther = getString(R.string.autoTypeOther);

                            if(autoFactoryInfo_selected.getName().equals(autoTypeOther)){
                                autoInfo_selected = ChooseAutoBrandViewModel.getAutoInfo_other(autoTypeOther);
                                ed_auto_class.setText(autoInfo_selected.getName());
                            }

                        }
                    }
                });

        intentActivityResultLauncher_autoSeries = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getData() != null && result.getResultCode() == Activity.RESULT_OK) {
                            Intent intent = result.getData();
                            AutoInfo info = (AutoInfo) intent.getSerializableExtra(ChooseAutoBrandViewModel.tag_choose_auto_series);
                            autoInfo_selected = info;
                            ViseLog.d("auto brand select: " + info.getName());
                            ed_auto_class.setText(autoInfo_selected.getName());
                        }
                    }
                });

        // The release-date picker returns its choice as an AutoFactoryInfo under the brand key,
        // and only its name is shown.
        intentActivityResultLauncher_autoReleaseData = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getData() != null && result.getResultCode() == Activity.RESULT_OK) {
                            Intent intent = result.getData();
                            AutoFactoryInfo info = (AutoFactoryInfo) intent.getSerializableExtra(ChooseAutoBrandViewModel.tag_choose_auto_brand);
                            autoReleaseData_selected = info;
                            ViseLog.d("auto data select: " + info.getName());
                            ed_auto_date.setText(autoReleaseData_selected.getName());
                        }
                    }
                });


    }

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        // The view model is scoped to the activity. Its lists therefore outlive this view and are
        // shared with other fragments of the same activity.
        dashboardViewModel =
                new ViewModelProvider(requireActivity()).get(DashboardViewModel.class);

        binding = FragmentDashboard2Binding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // holdActivity stays null when the host is not MainActivity, and several flows then stop
        // early.
        if(getActivity() instanceof MainActivity){
            holdActivity = (MainActivity) getActivity();
        }
        initView();
        return root;
    }

    /**
     * Wires up the lists, the refresh listeners and the result observer, then starts the first
     * query. Bound keys are queried first, and shared keys follow once that query answers.
     */
    private void initView(){
        msgStr_confirmDialog = getString(R.string.text_confirm);
        initBindDevEditDialogView();
        initBindDevList();

        // This is the single dispatcher for all server results. A null bean or a null type is
        // ignored. An exeRes of "0" marks a value that has no result yet or has already been
        // handled.
        dashboardViewModel.getExeRes().observe(getViewLifecycleOwner(), new Observer<ExeResBean>() {
            @Override
            public void onChanged(ExeResBean exeResBean) {

                if(exeResBean == null || exeResBean.exeType == null){
                    return;
                }
                String exeRes = exeResBean.exeRes;
                if("0".equals(exeRes)){
                    return;
                }


                ViseLog.d(" getExeType: " + exeResBean.exeType);
                ViseLog.d(" getExeRes: " + exeResBean.exeRes);

                if(DashboardViewModel.exeType_is_bind_dev.equals(exeResBean.exeType)){
                    onCheckIsBindDevRes(exeResBean);
                }else if(DashboardViewModel.exeType_bind.equals(exeResBean.exeType)){
                    onBindDevResChanged(exeResBean);
                }else if(DashboardViewModel.exeType_query_dev.equals(exeResBean.exeType)){
                    onQueryBindDevResChanged(exeResBean);
                }else if(DashboardViewModel.exeType_query_share_dev.equals(exeResBean.exeType)){
                    onQueryShareDevResChanged(exeResBean);
                }else if(DashboardViewModel.exeType_unbind_dev.equals(exeResBean.exeType)){
                    onUnbindDevRes(exeResBean);
                }else if(DashboardViewModel.exeType_cancelShare.equals(exeResBean.exeType)){
                    onUnbindShareDevRes(exeResBean);
                }else if(DashboardViewModel.exeType_get_auto_factory.equals(exeResBean.exeType)){
                    onGetAutoFactoryRes(exeResBean);
                }else if(DashboardViewModel.exeType_get_auto_Info.equals(exeResBean.exeType)){
                    onGetAutoInfoRes(exeResBean);
                }else if(DashboardViewModel.exeType_query_dev_one.equals(exeResBean.exeType)){
                    onQueryDevInfoRes(exeResBean);
                }else if(DashboardViewModel.exeType_make_share_use.equals(exeResBean.exeType)){
                    onMakeShareUseRes(exeResBean);
                }
                // Clearing the value after dispatch stops LiveData from delivering an old result
                // again to a new observer once the view is re-created.
                dashboardViewModel.getExeRes().setValue(null);
            }
        });

        // Both row callbacks take the row index from the view tag and switch to that bound key.
        autoKeyBondRecyclerViewAdapter = new AutoKeybondRecyclerViewAdapter(autoKeyItemBeans_bond, getContext(),
                (v)->{
                    autoKeyBond_selected = autoKeyItemBeans_bond.get((Integer) v.getTag());
                    handleChangeCurrentUserDev(autoKeyBond_selected);
                }
                ,(v)->{
                    autoKeyBond_selected = autoKeyItemBeans_bond.get((Integer) v.getTag());
                    handleChangeCurrentUserDev(autoKeyBond_selected);
                });
        binding.mdRecyclerviewBindList.addItemDecoration(getRecyclerViewDivider(getContext(), R.drawable.item_divider_recyclerview));
        binding.mdRecyclerviewBindList.setAdapter(autoKeyBondRecyclerViewAdapter);
        binding.mdRecyclerviewBindList.setLayoutManager(new LinearLayoutManager(getContext()));

        autoKeyShareRecyclerViewAdapter = new AutoKeyShareRecyclerViewAdapter(autoKeyListShare, getContext(),
                (v)->{
                    handleShareDevItemClick(v);
                }
                ,(v)->{
                    handleUnbindShareDev(v);
                });
        binding.mdRecyclerviewShareList.addItemDecoration(getRecyclerViewDivider(getContext(), R.drawable.item_divider_recyclerview));
        binding.mdRecyclerviewShareList.setAdapter(autoKeyShareRecyclerViewAdapter);
        binding.mdRecyclerviewShareList.setLayoutManager(new LinearLayoutManager(getContext()));

        // Pulling the shared list reloads only the share entries. onQueryShareDevResChanged stops
        // the spinner.
        binding.refreshLayoutShare.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                showProgressDialog(getString(R.string.waiting));
                dashboardViewModel.queryShareDevsInServer(ShareDevInfo.shareState_multi_sharing_share);
            }
        });



        // Tapping a scanned key starts the bind chain: a server bind check, a BLE device-info
        // read, the bind form, and then the bind request.
        autoKeyUnbondRecyclerViewAdapter = new AutoKeyUnbondRecyclerViewAdapter(autoKeyItemBeans_unbond, getContext(),new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoKeyItemBean_selected = autoKeyItemBeans_unbond.get((Integer) v.getTag());
                checkDevForBeforeBind(autoInfoBean_old,autoKeyItemBean_selected);

            }
        });
        binding.mdRecyclerviewContent.addItemDecoration(getRecyclerViewDivider(getContext(), R.drawable.item_divider_recyclerview));
        binding.mdRecyclerviewContent.setAdapter(autoKeyUnbondRecyclerViewAdapter);
        binding.mdRecyclerviewContent.setLayoutManager(new LinearLayoutManager(getContext()));

        // Pulling the unbound list rescans. Setting flow_refresh lets the permission and service
        // callbacks continue into the scan.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentFlow = flow_refresh;
                checkBluetoothAndScan();
            }
        });

        // Without a network, only a toast is shown, and the lists stay empty until a refresh.
        if (NetUtils.isNetworkConnected(getContext())) {
            showProgressDialog(getString(R.string.str_query));
            dashboardViewModel.queryBindDevsInServer();
        }else {
            ToastCommon.showToastInCenter(getContext(), R.string.cloud_api_call_net_error);
        }

    }

    /**
     * Inflates the bind form once. handlePrepareForBind attaches it to a new dialog on each call,
     * so the text and picks carry over between bind attempts.
     */
    private void initBindDevEditDialogView(){
        view_dialog_bind_edit = LayoutInflater.from(getContext()).inflate(R.layout.view_dialog_bind_info, getActivity().findViewById(R.id.view_root_dialog_bind));

        ed_auto_brand = view_dialog_bind_edit.findViewById(R.id.etAutoBrand);
        ed_auto_class = view_dialog_bind_edit.findViewById(R.id.etAutoClass);
        ed_auto_date = view_dialog_bind_edit.findViewById(R.id.etAutoReleaseData);
        ed_auto_ID = view_dialog_bind_edit.findViewById(R.id.etAutoID);

        ed_auto_brand.setOnClickListener(v->{
            Intent intent = new Intent(getContext(), ChooseAutoBrandActivity.class);
            intentActivityResultLauncher_autoBrand.launch(intent);
        });

        // The series picker needs a brand first. It is skipped for the other brand, whose series
        // is already set.
        ed_auto_class.setOnClickListener(v->{
            if(autoFactoryInfo_selected == null){
                ToastCommon.showToastInCenter(getContext(), R.string.str_auto_select_brand_first);
                return;
            }

            String autoTypeOther = getString(R.string.autoTypeOther);
            if(autoFactoryInfo_selected.getName().equals(autoTypeOther)){
                return;
            }

            Intent intent = new Intent(getContext(), ChooseAutoSeriesActivity.class);
            intent.putExtra(ChooseAutoBrandViewModel.tag_choose_auto_brand, autoFactoryInfo_selected);
            intentActivityResultLauncher_autoSeries.launch(intent);
        });

        ed_auto_date.setOnClickListener(v->{
            Intent intent = new Intent(getContext(), ChooseAutoReleaseDataActivity.class);
            intentActivityResultLauncher_autoReleaseData.launch(intent);
        });


    }

    /**
     * A key whose MAC fails AutoKeyBLEAttributes.isValidMac cannot be made the current key.
     */
    private void handleChangeCurrentUserDev(GetDevResp bean){
        String autoMac = bean.getMac();
        if(!AutoKeyBLEAttributes.isValidMac(autoMac)){
            ToastCommon.showToastInCenter(getContext(), "old dev not support");
            return;
        }
        confirmSelectDev(bean);
    }

    /**
     * Hands the key to confirmUnbindDev, which holds the checks and the countdown dialog.
     */
    private void handleUnbindDev(GetDevResp item){
        confirmUnbindDev(item);
    }

    /**
     * The row tag is the index into autoKeyListShare. Negative indexes and entries without a
     * device id are rejected. Only normal shares are cancelled here; other share types fall
     * through without any action.
     */
    private void handleUnbindShareDev(View v){
        int index = (int) v.getTag();
        if(index < 0){
            ToastCommon.showToastInCenter(getContext(), R.string.str_item_position_invalid);
            return;
        }
        currentSelectShareDevInfo = autoKeyListShare.get(index);
        if(currentSelectShareDevInfo.getDeviceId() == null || currentSelectShareDevInfo.getDeviceId().isEmpty()){
            ToastCommon.showToastInCenter(getContext(), R.string.str_item_dev_id_null);
            return;
        }

        if(ShareDevRequest.share_type_normal.equals(currentSelectShareDevInfo.getType())){
            //普通分享
            unBindShareDev_normal(currentSelectShareDevInfo);
        }

    }

    /**
     * A normal share needs no BLE step. Confirming sends the cancel request, and
     * onUnbindShareDevRes then removes the row and shows a toast.
     */
    private void unBindShareDev_normal(ShareDevInfo currentSelectShareDevInfo){
        if(currentSelectShareDevInfo == null
                || currentSelectShareDevInfo.getDeviceMac() == null
                || currentSelectShareDevInfo.getDeviceMac().isEmpty()
                || currentSelectShareDevInfo.getDeviceId() == null
                || currentSelectShareDevInfo.getDeviceId().isEmpty() ){
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_dev_info_null));
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.dialog_tip);
        String msg = getString(R.string.str_share_confirm_cancel);
        SpannableStringBuilder builder_msg = new SpannableStringBuilder(msg);
        builder.setMessage(builder_msg);
        builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showProgressDialog(getString(R.string.waiting));
                currentFlow = flow_unbind_share_normal;
                dashboardViewModel.sendCancelShareRequest(currentSelectShareDevInfo);
            }
        });

        builder.create().show();
    }

    /**
     * Cancels a share that also needs a BLE write to the key. It goes on only if the entry is
     * complete, the key is the current device, the sense type is not far, near or middle, the
     * Bluetooth checks pass and the key is connected. Any failed check shows a message and stops.
     */
    private void unBindShareDev_super(ShareDevInfo currentSelectShareDevInfo){
        if(currentSelectShareDevInfo == null
                || currentSelectShareDevInfo.getDeviceMac() == null
                || currentSelectShareDevInfo.getDeviceMac().isEmpty()
                || currentSelectShareDevInfo.getDeviceId() == null
                || currentSelectShareDevInfo.getDeviceId().isEmpty() ){
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_dev_info_null));
            return;
        }

        // check connect
        GetDevResp devInfo = dashboardViewModel.getCurrentDevInfo();
        if(getContext() == null || devInfo == null || devInfo.getId() == null || devInfo.getId().isEmpty()){
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_connect_then_unbind);
            return;
        }

        if(!currentSelectShareDevInfo.getDeviceMac().equals(devInfo.getMac())){
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_connect_then_unbind);
            return;
        }

        //check current
        int senseType = dashboardViewModel.getDevSenseType();
        // A key that still has a sense distance set must have sensing turned off before unbinding,
        // so only an explanation dialog is shown.
        if(senseType == DevInfoBean.dev_auto_sense_type_far ||
                senseType == DevInfoBean.dev_auto_sense_type_near ||
                senseType == DevInfoBean.dev_auto_sense_type_middle){
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.dialog_tip);
            builder.setMessage(R.string.str_unbind_check_sense_fail);
            builder.setPositiveButton(R.string.text_confirm, (dialog, which) -> dialog.dismiss() );
            AlertDialog dialog = builder.create();
            dialog.setCancelable(true);
            dialog.show();
            return;
        }

        if (!checkBluetooth()) {
            return;
        }

        //check ble connect
        boolean isConnected = ViseBluetooth2.getInstance().isConnected(currentSelectShareDevInfo.getDeviceMac());
        if (!isConnected) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_connect_then_unbind);
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.dialog_tip);

        String msg = getString(R.string.str_title_unbind_notify_2);
        SpannableStringBuilder builder_msg = new SpannableStringBuilder(msg);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        // The span runs from 0 to the message length, so the whole warning is red.
        builder_msg.setSpan(redSpan, 0 , msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setMessage(builder_msg);
        builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // With flow_unbind_share_super set, the cancel result sends the BLE unbind-one write after
        // the row is removed.
        builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showProgressDialog(getString(R.string.waiting));
                currentFlow = flow_unbind_share_super;
                dashboardViewModel.sendCancelShareRequest(currentSelectShareDevInfo);
            }
        });

        builder.create().show();
    }

    /**
     * Checks the tapped share entry, then fetches that key's full record from the server;
     * onQueryDevInfoRes continues with handleShareDevClickAfterGetDevInfo. Cancelled shares are
     * refused, and so are entries whose friend id is the current user.
     */
    private void handleShareDevItemClick(View v){
        int index = (int) v.getTag();
        if(index < 0){
            ToastCommon.showToastInCenter(getContext(), R.string.str_item_position_invalid);
            return;
        }
        currentSelectShareDevInfo = autoKeyListShare.get(index);
        if(currentSelectShareDevInfo.getDeviceId() == null || currentSelectShareDevInfo.getDeviceId().isEmpty()){
            ToastCommon.showToastInCenter(getContext(), R.string.str_item_dev_id_null);
            return;
        }

        if(ShareDevInfo.shareState_cancel.equals(currentSelectShareDevInfo.getState())){
            ToastCommon.showToastInCenter(getContext(), R.string.str_dev_share_cancel);
            return;
        }

        UserInfoBean userInfoBean = LoginManager.getCurrentUserInfo();
        if(userInfoBean == null){
            ToastCommon.showToastInCenter(getContext(), R.string.str_current_userinfo_null);
            return;
        }

        // check friend id
        if(currentSelectShareDevInfo.getFriendId().equals(userInfoBean.getId())){
            ToastCommon.showToastInCenter(getContext(), R.string.str_share_dev_id_invalid);
            return;
        }

        showProgressDialog(getString(R.string.waiting));
        dashboardViewModel.queryDevsInfo(currentSelectShareDevInfo.getDeviceId());
    }

    /**
     * Marks the fetched record as shared and attaches the share entry, so that confirmSelectDev
     * sends the share-use request instead of switching at once.
     */
    private void handleShareDevClickAfterGetDevInfo(GetDevResp devInfo){
        if(currentSelectShareDevInfo == null || devInfo == null){
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), R.string.str_share_item_bean_invalid);
            return;
        }
        devInfo.setSharedDev(true);
        devInfo.setShareDevInfo(currentSelectShareDevInfo);

        // Any state other than share or sharing is refused with a toast, and the progress dialog
        // is closed.
        if(ShareDevInfo.shareState_share.equals(currentSelectShareDevInfo.getState())){
            // shared state, only switch dev
            dismissDialog();
            handleSwitchDevAfterConfirm(devInfo);
        }else if(ShareDevInfo.shareState_sharing.equals(currentSelectShareDevInfo.getState())){
            // sharing state, mark the share as used before switching
            confirmSelectDev(devInfo);
        }else {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), R.string.str_share_dev_state_invalid);
            return;
        }
    }

    /**
     * Sends the share-use request with the share id, the current user id and the key record.
     * onMakeShareUseRes switches to the key when this succeeds.
     */
    private void setShareDevUsedState(GetDevResp devInfo){
        UserInfoBean userInfoBean = LoginManager.getCurrentUserInfo();
        if(userInfoBean == null){
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), R.string.str_current_userinfo_null);
            return;
        }

        showProgressDialog(getString(R.string.waiting));
        dashboardViewModel.sendShareDevUseReq(currentSelectShareDevInfo.getId(), userInfoBean.getId(), devInfo);
    }

    /**
     * A result of "1" means the server bound the key, and the BLE setup follows. Any other code is
     * turned into a message by ApiDataStateCode, with the bind-fail text as the base.
     */
    private void onBindDevResChanged(ExeResBean bean){
        if(bean == null || !bean.exeType.equals(DashboardViewModel.exeType_bind)){
            return;
        }
        String exeRes = bean.exeRes;
        if("0".equals(exeRes)){
            return;
        }

        if(String.valueOf(1).equals(exeRes)){
            handleAfterBind_setConfig(bean);
        }else {
            dismissDialog();
            String err = getString(R.string.str_bind_fail,"");
            err = ApiDataStateCode.getErrorCodeStr(getContext(), err, exeRes);
            ToastCommon.showToastInCenter_long(getContext(), err);
        }
    }

    /**
     * The BLE setup is skipped, and the screen closes at once, when the context, host activity or
     * returned record is missing, or when the record has no model command. Otherwise SETCONFIG
     * runs now, or after the service binds; currentFlow is still flow_bind from checkBindInfoEdit.
     */
    private void handleAfterBind_setConfig(ExeResBean bean){
        if(getContext() == null || holdActivity == null || bean == null || bean.data == null){
            dismissDialog();
            onBindOK_afterSetConfig();
            return;
        }

        getDevResp_afterBind = (GetDevResp) bean.data;
        if(getDevResp_afterBind.getModelCommand() == null || getDevResp_afterBind.getModelCommand().isEmpty()){
            dismissDialog();
            onBindOK_afterSetConfig();
            return;
        }

        if(mBluetoothService == null){
            bindService(getContext(), getString(R.string.str_home_binding));
        }else {
            exeSetConfigAfterBind();
        }
    }

    /**
     * Leaves the dashboard after binding, but only while the view still exists.
     */
    private void onBindOK_afterSetConfig(){
        if(getView() != null){
            Navigation.findNavController(requireView()).navigateUp();
        }
    }

    /**
     * Writes the server's model command to the new key. Success and both failure callbacks all go
     * on to the GenWrite step, so a failed config does not stop the bind from finishing.
     */
    private void exeSetConfigAfterBind(){
        DevConfigBean bean = new DevConfigBean();
        bean.model = getDevResp_afterBind.getModelCommand();
        mBluetoothService.execOper_SETCONFIG(null, getDevResp_afterBind.getMac(), bean, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                exeGenWriteAfterSetConfigCMD();
            }

            @Override
            public void onSyncFail(int typeStateCode) {
                exeGenWriteAfterSetConfigCMD();
            }

            @Override
            public void onSyncFail2(int cmdStateCode, byte errCode) {
                exeGenWriteAfterSetConfigCMD();
            }

            @Override
            public void onDeviceInfo(DevInfoBean netDevInfo) {

            }

            @Override
            public boolean onDeviceNeedUpdate(String netVersion) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float process, String netVersion) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }
        });
    }

    /**
     * Sends GenWrite in mode_unbind_all with a zero-length payload to the newly bound key. Every
     * outcome closes the progress dialog and leaves the screen.
     */
    private void exeGenWriteAfterSetConfigCMD(){
        GenWriteReqDataBean genWriteReqDataBean = new GenWriteReqDataBean();
        genWriteReqDataBean.mode = GenWriteReqDataBean.mode_unbind_all;
        genWriteReqDataBean.strBytesLen = 0;
        mBluetoothService.sendGenWriteCmd(null, getDevResp_afterBind.getMac(), genWriteReqDataBean, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                dismissDialog();
                onBindOK_afterSetConfig();
            }

            @Override
            public void onSyncFail(int typeStateCode) {
                dismissDialog();
                onBindOK_afterSetConfig();
            }

            @Override
            public void onSyncFail2(int cmdStateCode, byte errCode) {
                dismissDialog();
                onBindOK_afterSetConfig();
            }

            @Override
            public void onDeviceInfo(DevInfoBean netDevInfo) {

            }

            @Override
            public boolean onDeviceNeedUpdate(String netVersion) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float process, String netVersion) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }
        });
    }

    /**
     * After a successful bound-key query, this chains the shared-key query, and the progress
     * dialog stays open until that answers. On failure it closes with a toast.
     */
    private void onQueryBindDevResChanged(ExeResBean bean){
        if(bean == null || !bean.exeType.equals(DashboardViewModel.exeType_query_dev)){
            return;
        }

        String exeRes = bean.exeRes;
        if("0".equals(exeRes)){
            return;
        }

        if(String.valueOf(1).equals(exeRes)){
            dashboardViewModel.queryShareDevsInServer(ShareDevInfo.shareState_multi_sharing_share);
        }else {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_query_fail));
        }
    }

    /**
     * Any real result closes the progress dialog and the pull spinner. On success the share list
     * is replaced, even by an empty result, and handed to the application object.
     */
    private void onQueryShareDevResChanged(ExeResBean bean){
        if(bean == null || !bean.exeType.equals(DashboardViewModel.exeType_query_share_dev)){
            ViseLog.d("QueryShareDevRes: bean null");
            return;
        }

        String exeRes = bean.exeRes;
        if("0".equals(exeRes)){
            ViseLog.d("QueryShareDevRes: res code default");
            return;
        }
        dismissDialog();
        binding.refreshLayoutShare.finishRefresh();

        if(String.valueOf(1).equals(exeRes)){
            ArrayList<ShareDevInfo> devInfos = dashboardViewModel.getSharedDevList();
            if(devInfos != null && !devInfos.isEmpty()){
                autoKeyListShare.clear();
                autoKeyListShare.addAll(devInfos);
            }else{
                autoKeyListShare.clear();
            }
            ZApplication.getApplication().setAutoKeyListShare(autoKeyListShare);
            autoKeyShareRecyclerViewAdapter.notifyDataSetChanged();
        }else {
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_query_fail));
        }
    }

    /**
     * On success the server has removed the binding, and the BLE clear follows. If bean.data is
     * null, handleAfterUnBindInServer_GenWrite only reports success.
     */
    private void onUnbindDevRes(ExeResBean bean){
        if(bean == null || !bean.exeType.equals(DashboardViewModel.exeType_unbind_dev)){
            return;
        }

        String exeRes = bean.exeRes;
        if("0".equals(exeRes)){
            return;
        }

        if(String.valueOf(1).equals(exeRes)){
            String autoMac = (String) bean.data;
            handleAfterUnBindInServer_GenWrite(bean);
        }else {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_unbind_fail));
        }
    }

    /**
     * On success the share row is removed, and the follow-up depends on whether currentFlow is the
     * normal or the super cancel.
     */
    private void onUnbindShareDevRes(ExeResBean bean){
        if(bean == null || !bean.exeType.equals(DashboardViewModel.exeType_cancelShare)){
            return;
        }

        String exeRes = bean.exeRes;
        if("0".equals(exeRes)){
            return;
        }

        if(String.valueOf(1).equals(exeRes)){
            handleAfterUnBindNormalShareInServer(bean);
        }else {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_unbind_fail));
        }
    }

    /**
     * Finds the cancelled share by id in autoKeyListShare, skipping entries without an id, and
     * removes that row. For example, removing index 2 of 5 entries reports item 2 as removed and
     * refreshes the 2 rows that moved up (4 left minus 2). The normal flow ends with a toast, and
     * the super flow goes on to the BLE write.
     */
    private void handleAfterUnBindNormalShareInServer(ExeResBean bean){
        if(getContext() == null || holdActivity == null || bean == null || bean.data == null){
            dismissDialog();
            onUnBindOK();
            return;
        }

        ShareDevInfo shareDevInfo = (ShareDevInfo) bean.data;
        String autoMac = shareDevInfo.getDeviceMac();
        String temp_id = shareDevInfo.getId();

        int index = -1;
        for(int x=0; x< autoKeyListShare.size(); x++){
            ShareDevInfo sharedItem = autoKeyListShare.get(x);
            String id = sharedItem.getId();
            if(id == null){
                continue;
            }

            if(id.equals(temp_id)){
                index = x;
                break;
            }
        }
        ViseLog.d("unbond remove index: " + index);
        ViseLog.d("unbond remove mac  : " + autoMac);

        if(index != -1){
            autoKeyListShare.remove(index);
            autoKeyShareRecyclerViewAdapter.notifyItemRemoved(index);
            autoKeyShareRecyclerViewAdapter.notifyItemRangeChanged(index, autoKeyListShare.size() - index);

            if(currentFlow == flow_unbind_share_normal){
                ToastCommon.showToastInCenter(getContext(), R.string.str_del_ok);
                dismissDialog();
            }
            else if(currentFlow == flow_unbind_share_super){
                if(mBluetoothService == null){
                    ViseLog.i("exe BluetoothService null");
                    bindService(getContext(), getString(R.string.waiting));
                }else {
                    exeGenWriteAfterUnBind_shareSuper();
                }
            }

        }
    }

    private void onUnBindOK(){
        ToastCommon.showToastInCenter(getContext(), R.string.str_unbind_ok);
    }

    /**
     * currentFlow is flow_unbind, set by the confirm button, so a service bound here resumes in
     * exeGenWriteAfterUnBind.
     */
    private void handleAfterUnBindInServer_GenWrite(ExeResBean bean){
        if(getContext() == null || holdActivity == null || bean == null || bean.data == null){
            dismissDialog();
            onUnBindOK();
            return;
        }

        if(mBluetoothService == null){
            ViseLog.i("exe BluetoothService null");
            bindService(getContext(), getString(R.string.waiting));
        }else {
            exeGenWriteAfterUnBind();
        }
    }

    /**
     * Clears all bindings on the key with mode_unbind_all and an empty payload. The server unbind
     * has already succeeded, so every outcome reports success, including a skipped write.
     */
    private void exeGenWriteAfterUnBind(){
        ViseLog.i("exe gen write");
        if(unbindDev == null || !autoKeyBond_selected_isConnected){
            dismissDialog();
            onUnBindOK();
            return;
        }

        GenWriteReqDataBean genWriteReqDataBean = new GenWriteReqDataBean();

        genWriteReqDataBean.mode = GenWriteReqDataBean.mode_unbind_all;
        genWriteReqDataBean.strBytesLen = 0;

        mBluetoothService.sendGenWriteCmd(null, unbindDev.getMac(), genWriteReqDataBean, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                dismissDialog();
                onUnBindOK();
            }

            @Override
            public void onSyncFail(int typeStateCode) {
                dismissDialog();
                onUnBindOK();
            }

            @Override
            public void onSyncFail2(int cmdStateCode, byte errCode) {
                dismissDialog();
                onUnBindOK();
            }

            @Override
            public void onDeviceInfo(DevInfoBean netDevInfo) {

            }

            @Override
            public boolean onDeviceNeedUpdate(String netVersion) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float process, String netVersion) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }
        } );
    }

    /**
     * Removes only the current user's binding from the key. mode_unbind_one carries the user id as
     * payload, and strBytesLen is set to that array's length. The MAC comes from the share entry
     * chosen before the request.
     */
    private void exeGenWriteAfterUnBind_shareSuper(){
        GenWriteReqDataBean genWriteReqDataBean = new GenWriteReqDataBean();

        genWriteReqDataBean.mode = GenWriteReqDataBean.mode_unbind_one;
        genWriteReqDataBean.STR = LoginManager.getCurrentUserId();
        genWriteReqDataBean.strBytesLen = genWriteReqDataBean.STR.length;

        ViseLog.i("exe gen share write");
        mBluetoothService.sendGenWriteCmd(null, currentSelectShareDevInfo.getDeviceMac(), genWriteReqDataBean, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                dismissDialog();
                onUnBindOK();
            }

            @Override
            public void onSyncFail(int typeStateCode) {
                dismissDialog();
                onUnBindOK();
            }

            @Override
            public void onSyncFail2(int cmdStateCode, byte errCode) {
                dismissDialog();
                onUnBindOK();
            }

            @Override
            public void onDeviceInfo(DevInfoBean netDevInfo) {

            }

            @Override
            public boolean onDeviceNeedUpdate(String netVersion) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float process, String netVersion) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }
        } );
    }

    /**
     * Sets exeRes to "0" on the still-current value, so the same object counts as handled if it is
     * dispatched again; the observer also clears it afterwards. A successful but empty factory
     * list is reported like an error.
     */
    private void onGetAutoFactoryRes(ExeResBean bean){
        if(bean == null || !bean.exeType.equals(DashboardViewModel.exeType_get_auto_factory)){
            return;
        }
        String exeRes = bean.exeRes;
        if("0".equals(exeRes)){
            return;
        }
        dismissDialog();

        if(String.valueOf(1).equals(exeRes)){

            if(dashboardViewModel.getExeRes().getValue() != null){
                dashboardViewModel.getExeRes().getValue().exeRes = "0";
            }
            ArrayList<AutoFactoryInfo> datas = dashboardViewModel.getAutoFactoryInfoList();
            if(datas == null || datas.isEmpty()){
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_get_auto_factory_null));
            }else {
                handleShowAutoBrandSelector(datas);
            }
        }else {
            if(dashboardViewModel.getExeRes().getValue() != null){
                dashboardViewModel.getExeRes().getValue().exeRes = "0";
            }
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_get_auto_factory_fail));
        }
    }

    /**
     * Same pattern as the factory result. A non-empty series list opens the series selector.
     */
    private void onGetAutoInfoRes(ExeResBean bean){
        if(bean == null || !bean.exeType.equals(DashboardViewModel.exeType_get_auto_Info)){
            return;
        }
        String exeRes = bean.exeRes;
        if("0".equals(exeRes)){
            return;
        }

        dismissDialog();

        if(dashboardViewModel.getExeRes().getValue() != null){
            dashboardViewModel.getExeRes().getValue().exeRes = "0";
        }
        if(String.valueOf(1).equals(exeRes)){
            ArrayList<AutoInfo> datas = dashboardViewModel.getAutoInfoListByFactory();
            if(datas == null || datas.isEmpty()){
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_get_auto_Info_null));
            }else {
                handleShowAutoSelector(datas);
            }
        }else {
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_get_auto_Info_fail));
        }
    }

    /**
     * Keeps the progress dialog open on success, because handleShareDevClickAfterGetDevInfo may
     * send another request. It closes on every failure.
     */
    private void onQueryDevInfoRes(ExeResBean bean){
        if(bean == null || !bean.exeType.equals(DashboardViewModel.exeType_query_dev_one)){
            return;
        }
        String exeRes = bean.exeRes;
        if("0".equals(exeRes)){
            return;
        }

        if(dashboardViewModel.getExeRes().getValue() != null){
            dashboardViewModel.getExeRes().getValue().exeRes = "0";
        }
        if(String.valueOf(1).equals(exeRes)){
            GetDevResp devInfo = (GetDevResp) bean.data;
            if(devInfo == null){
                dismissDialog();
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_get_dev_Info_fail));
                return;
            }

            handleShareDevClickAfterGetDevInfo(devInfo);

        }else {
            dismissDialog();
            String err = getString(R.string.str_get_dev_Info_fail);
            err = ApiDataStateCode.getErrorCodeStr(getContext(), err, exeRes);
            ToastCommon.showToastInCenter_long(getContext(), err);
        }
    }

    /**
     * Once the server records that the share is in use, the returned record becomes the current
     * key.
     */
    private void onMakeShareUseRes(ExeResBean bean){
        if(bean == null || !bean.exeType.equals(DashboardViewModel.exeType_make_share_use)){
            return;
        }
        String exeRes = bean.exeRes;
        if("0".equals(exeRes)){
            return;
        }

        dismissDialog();

        if(dashboardViewModel.getExeRes().getValue() != null){
            dashboardViewModel.getExeRes().getValue().exeRes = "0";
        }
        if(String.valueOf(1).equals(exeRes)){
            GetDevResp devInfo = (GetDevResp) bean.data;
            if(devInfo == null){
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_get_dev_Info_fail));
                return;
            }

            handleSwitchDevAfterConfirm(devInfo);

        }else {
            String err = getString(R.string.str_get_dev_Info_fail);
            err = ApiDataStateCode.getErrorCodeStr(getContext(), err, exeRes);
            ToastCommon.showToastInCenter(getContext(), err);
        }
    }

    /**
     * This is the first step of binding. A key already bound on the server is refused, and an
     * unbound one goes on to the BLE info read. A success that carries no DevIsBindResp is shown
     * as a query failure.
     */
    private void onCheckIsBindDevRes(ExeResBean bean){
        if(bean == null || !bean.exeType.equals(DashboardViewModel.exeType_is_bind_dev)){
            return;
        }

        String exeRes = bean.exeRes;
        if("0".equals(exeRes)){
            return;
        }

        if(String.valueOf(1).equals(exeRes)){
            //to bind
            if(getContext() == null || holdActivity == null || bean.data == null){
                dismissDialog();
                String err = getString(R.string.str_query_fail);
                err = ApiDataStateCode.getErrorCodeStr(getContext(), err, exeRes);
                ToastCommon.showToastInCenter_long(getContext(), err);
                return;
            }

            DevIsBindResp devIsBindResp = (DevIsBindResp) bean.data;
            if(devIsBindResp.isBind()){
                dismissDialog();
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_dev_bound_already));
            }else {
                GetDevInfoBeforeBind();
            }
        }else {
            dismissDialog();
            String err = getString(R.string.str_query_fail);
            err = ApiDataStateCode.getErrorCodeStr(getContext(), err, exeRes);
            ToastCommon.showToastInCenter(getContext(), err);
        }
    }

    /**
     * Sets flow_get_info_before_bind, so that a service bound here resumes with the BLE info read.
     */
    private void GetDevInfoBeforeBind(){
        if(getContext() == null || holdActivity == null){
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_query_fail));
            return;
        }

        currentFlow = flow_get_info_before_bind;

        if(mBluetoothService == null){
            bindService(getContext(), getString(R.string.str_home_binding));
        }else {
            exeGetDevInfoBleCMDBeforeBind();
        }
    }

    /**
     * Reads device info over BLE from the selected scan result. Only onDeviceInfo opens the bind
     * form. Completion without info, and both failures, just close the progress dialog; the
     * failures also show their code in a toast.
     */
    private void exeGetDevInfoBleCMDBeforeBind(){
        if(autoKeyItemBean_selected == null){
            dismissDialog();
            return;
        }
        String autoMac = autoKeyItemBean_selected.getAutoKeyMac();
        BluetoothLeDevice bluetoothLeDevice = mBluetoothService.searchConnectedDevice2(autoMac);

        mBluetoothService.getBleDevInfo(bluetoothLeDevice, autoMac, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                ViseLog.i(" getBleDevInfo Complete: ");
                dismissDialog();
            }

            @Override
            public void onSyncFail(int typeStateCode) {
                ViseLog.i("getInfo cmd err: " + typeStateCode);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_read_local_dev_info_fail, typeStateCode));
                dismissDialog();
            }

            @Override
            public void onSyncFail2(int cmdStateCode, byte errCode) {
                ViseLog.i("getInfo cmd err: " + errCode);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_read_local_dev_info_fail, errCode));
                dismissDialog();
            }

            @Override
            public void onDeviceInfo(DevInfoBean netDevInfo) {
                dismissDialog();
                handlePrepareForBind(autoInfoBean_old, autoKeyItemBean_selected);
            }

            @Override
            public boolean onDeviceNeedUpdate(String netVersion) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float process, String netVersion) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }
        });
    }

    /**
     * Needs an activity, a logged-in user, passing Bluetooth checks and a non-empty MAC before it
     * asks the server whether the key is already bound.
     */
    private void checkDevForBeforeBind(AutoInfoBean autoInfoBean_old, AutoKeyItemBean autoKeyItemBean){
        if(getActivity() == null){
            return;
        }
        //check login
        if(!LoginManager.isLoginState()){
            ToastCommon.showToastInCenter(getActivity(), R.string.str_bind_not_login);
            return;
        }

        //check ble
        if (!checkBluetooth()) {
            return;
        }

        if(autoKeyItemBean.getAutoKeyMac() == null || autoKeyItemBean.getAutoKeyMac().isEmpty()){
            ToastCommon.showToastInCenter(getActivity(), R.string.str_item_dev_id_null);
            return;
        }
        showProgressDialog(getString(R.string.bleDev_connecting));
        dashboardViewModel.isDevBindInServer(autoKeyItemBean.getAutoKeyMac());
    }

    /**
     * Opens the bind form for the scanned key in a new MaterialDialog. The MAC and name come from
     * the scan result, and earlier form values are restored from autoInfoBean_old. The button
     * listeners are set again on each call, so they refer to this dialog and this AutoInfoBean.
     */
    private void handlePrepareForBind(AutoInfoBean autoInfoBean_old, AutoKeyItemBean autoKeyItemBean){
        if(getActivity() == null){
            return;
        }
        //check login
        if(!LoginManager.isLoginState()){
            ToastCommon.showToastInCenter(getActivity(), R.string.str_bind_not_login);
            return;
        }

        //check ble
        if (!checkBluetooth()) {
            return;
        }

        AutoInfoBean autoInfoBean = new AutoInfoBean();
        autoInfoBean.autoKeyMac = autoKeyItemBean.getAutoKeyMac();
        autoInfoBean.autoKeyName = autoKeyItemBean.getAutoKeyName();

        if(autoInfoBean_old != null){
            ed_auto_brand.setText(autoInfoBean_old.autoBrand);
            ed_auto_class.setText(autoInfoBean_old.autoClass);
            ed_auto_date.setText(autoInfoBean_old.autoReleaseDate);
            ed_auto_ID.setText(autoInfoBean_old.autoID);
            autoInfoBean.autoClassID = autoInfoBean_old.autoClassID;
        }
        final MaterialDialog dialog = new MaterialDialog(getActivity(),MaterialDialog.getDEFAULT_BEHAVIOR());
        view_dialog_bind_edit.findViewById(R.id.btnCancel).setOnClickListener(v->{
            dialog.dismiss();
        });

        view_dialog_bind_edit.findViewById(R.id.btnConfirm).setOnClickListener(v->{
            autoInfoBean.autoBrand = ed_auto_brand.getText().toString();
            autoInfoBean.autoClass = ed_auto_class.getText().toString();
            autoInfoBean.autoReleaseDate = ed_auto_date.getText().toString();
            autoInfoBean.autoID = ed_auto_ID.getText().toString();
            // A series picked in this session overrides the class id carried over from the earlier
            // form.
            if(autoInfo_selected != null){
                autoInfoBean.autoClassID = autoInfo_selected.getId();
            }
            checkBindInfoEdit(dialog, autoInfoBean);
        });

        view_dialog_bind_edit.findViewById(R.id.ivClear).setOnClickListener(v->{
            ed_auto_ID.setText("");
        });


        DialogCustomViewExtKt.customView(dialog, null, view_dialog_bind_edit, true, false, false,true);
        dialog.cancelOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Saves the form before validating it, so a rejected form is prefilled next time. All four
     * text fields must be non-empty. Then the dialog closes and the bind request is sent with
     * currentFlow set to flow_bind.
     */
    private void checkBindInfoEdit(MaterialDialog dialog, AutoInfoBean autoInfoBean){
        autoInfoBean_old = autoInfoBean;
        if(autoInfoBean.autoBrand.isEmpty()
                || autoInfoBean.autoClass.isEmpty()
                || autoInfoBean.autoReleaseDate.isEmpty()
                || autoInfoBean.autoID.isEmpty()){
            ToastCommon.showToastInCenter(getContext(), R.string.str_bind_info_null);
            return;
        }
        dialog.dismiss();

        // bind in server
        showProgressDialog(getString(R.string.str_home_binding));
        currentFlow = flow_bind;
        dashboardViewModel.exeBindInServer(autoInfoBean);

    }

    /**
     * Resumes the flow named by currentFlow once this override runs. Each branch matches a place
     * that called bindService because mBluetoothService was null. flow_unbind_share_normal and -1
     * do nothing.
     */
    @Override
    protected void handleBindServerOK() {
        ViseLog.i("handleBindServerOK  " + currentFlow);
        if(currentFlow == flow_refresh){
            showProgressDialog(getString(R.string.str_scaning));
            scanDev();
        }else if(currentFlow == flow_bind){
            exeSetConfigAfterBind();
        }else if(currentFlow == flow_unbind){
            exeGenWriteAfterUnBind();
        }else if(currentFlow == flow_unbind_share_super){
            exeGenWriteAfterUnBind_shareSuper();
        }else if(currentFlow == flow_get_info_before_bind){
            exeGetDevInfoBleCMDBeforeBind();
        }

    }

    /**
     * Location services and the Bluetooth adapter must both be on; otherwise the spinner stops
     * with a toast. If they are, checkPermissions runs and the scan continues in
     * onAllPermissionGranted.
     */
    private void checkBluetoothAndScan() {

        //check locaiton
        if (!BleUtil.isLocationEnable(getContext())) {
            ToastCommon.showToastInCenter(getContext(), R.string.local_server_not_open);
            binding.refreshLayout.finishRefresh();
            return;
        }

        //check bluetooth
        BluetoothManager bluetoothManager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);

        if (!bluetoothManager.getAdapter().isEnabled()) {
            binding.refreshLayout.finishRefresh();
            ToastCommon.showToastInCenter(getContext(), R.string.local_BlueTooth_not_open);
            return;
        }

        checkPermissions();
    }

    /**
     * Without a host MainActivity the refresh just ends. Otherwise the scan starts now, or after
     * the service binds with currentFlow still flow_refresh.
     */
    private void prepareScanDev(){
        if(holdActivity == null){
            try {
                binding.refreshLayout.finishRefresh();
            }catch (Exception e){
                e.printStackTrace();
            }
            return;
        }
        if(mBluetoothService == null){
            bindService(getContext(), getString(R.string.str_scaning));
        }else {
            showProgressDialog(getString(R.string.str_scaning));
            scanDev();
        }
    }

    /**
     * Closes any open connection, then scans for 10 s (10 * 1000 ms). The unbound list is emptied
     * when the scan starts, and the spinner stops on timeout. A result is shown only if its MAC is
     * in neither the shared list nor the bound list of the view model.
     */
    private void scanDev(){

        mBluetoothService.closeConnect();
        mBluetoothService.scanDevice(10 * 1000, new IDeviceScanCallback() {
            @Override
            public void onStartScan() {
                autoKeyItemBeans_unbond.clear();
                autoKeyUnbondRecyclerViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onScanTimeOut() {
                dismissDialog();
                binding.refreshLayout.finishRefresh();
            }

            @Override
            public void onScanning(BluetoothLeDevice bluetoothLeDevice) {
                AutoKeyItemBean autoKeyItemBean = new AutoKeyItemBean();
                autoKeyItemBean.setBluetoothLeDevice(bluetoothLeDevice);

                //exclude bond and share dev
                String mac = bluetoothLeDevice.getAddress();
                if(dashboardViewModel.isInSharedDevList(mac) || dashboardViewModel.isInBindDevList(mac)){
                    return;
                }

                autoKeyItemBeans_unbond.add(autoKeyItemBean);
                autoKeyUnbondRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Mirrors the view model's bound list into autoKeyItemBeans_bond. A null or empty list clears
     * the rows.
     */
    private void initBindDevList(){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // recycle item height
        params.height = UI_Utils.dip2px_2(getContext(), 34);

        dashboardViewModel.getBindDevList().observe(getViewLifecycleOwner(), new Observer<ArrayList<GetDevResp>>() {
            @Override
            public void onChanged(ArrayList<GetDevResp> getDevRespArrayList) {
                if(getDevRespArrayList != null && !getDevRespArrayList.isEmpty()){
                    autoKeyItemBeans_bond.clear();
                    autoKeyItemBeans_bond.addAll(getDevRespArrayList);
                    autoKeyBondRecyclerViewAdapter.notifyDataSetChanged();
                }else{
                    autoKeyItemBeans_bond.clear();
                    autoKeyBondRecyclerViewAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * A shared key first reports its use to the server, and the switch then happens in
     * onMakeShareUseRes. An owned key switches at once.
     */
    private void confirmSelectDev(GetDevResp devInfo){
        if(devInfo.isSharedDev()){
            setShareDevUsedState(devInfo);
        }else {
            dismissDialog();
            handleSwitchDevAfterConfirm(devInfo);
        }
    }

    /**
     * Replaces the stored current key with devInfo, clears ViseBluetooth2's entry for its MAC, and
     * returns to the previous screen.
     */
    private void handleSwitchDevAfterConfirm(GetDevResp devInfo){
        LocalDevInfoManager.clearLocalDevInfo();
        LocalDevInfoManager.saveLocalCurrentAutoInfo(devInfo);
        ViseBluetooth2.getInstance().clear(devInfo.getMac());
        if(getView() != null){
            Navigation.findNavController(requireView()).navigateUp();
        }
    }

    /**
     * Unbinding needs a MAC and an id. If the key is the current, connected device with a sense
     * distance set, only an explanation dialog appears. Otherwise a red warning dialog opens with
     * confirm disabled for a 5 s countdown.
     */
    private void confirmUnbindDev(GetDevResp devResp){
        if(getContext() == null || devResp == null || devResp.getMac() == null || devResp.getMac().isEmpty()
                || devResp.getId() == null || devResp.getId().isEmpty()){
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_dev_info_null));
            return;
        }

        // check setting
        GetDevResp currentDev = dashboardViewModel.getCurrentDevInfo();
        if(currentDev != null && devResp.getMac().equals(currentDev.getMac()) && ViseBluetooth2.getInstance().isConnected(devResp.getMac())){
            int senseType = dashboardViewModel.getDevSenseType();
            if(senseType == DevInfoBean.dev_auto_sense_type_far ||
                    senseType == DevInfoBean.dev_auto_sense_type_near ||
                    senseType == DevInfoBean.dev_auto_sense_type_middle){
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(R.string.dialog_tip);
                builder.setMessage(R.string.str_unbind_check_sense_fail);
                builder.setPositiveButton(R.string.text_confirm, (dialog, which) -> dialog.dismiss() );
                AlertDialog dialog = builder.create();
                dialog.setCancelable(true);
                dialog.show();
                return;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.dialog_tip);

        String msg = getString(R.string.str_title_unbind_notify_2);
        SpannableStringBuilder builder_msg = new SpannableStringBuilder(msg);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        builder_msg.setSpan(redSpan, 0 , msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setMessage(builder_msg);
        builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                // Stops the countdown, so the task no longer posts updates for a dialog that has
                // closed.
                try {
                    timerTask.cancel();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The key and its connection state are stored here because the BLE write happens
                // only after the server answers.
                showProgressDialog(getString(R.string.waiting));
                unbindDev = devResp;
                autoKeyBond_selected_isConnected = isDevConnected(unbindDev.getMac());
                currentFlow = flow_unbind;
                dashboardViewModel.exeUnBindDevsInServer(devResp.getMac(), devResp.getId());
            }
        });

        alertDialog_unbind = builder.create();
        // Back presses and outside taps cannot dismiss this dialog, so only its two buttons end
        // it.
        alertDialog_unbind.setCancelable(false);
        alertDialog_unbind.setCanceledOnTouchOutside(false);

        alertDialog_unbind.show();
        // confirm stays disabled until the countdown ends
        alertDialog_unbind.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        // A new TimerTask is made each time, since a cancelled task cannot be scheduled again. The
        // first tick comes after delay, then one every delay ms.
        timerTask = getTimerTask();
        countDownInit = TIME;
        timer.schedule(timerTask, delay, delay);
    }

    /**
     * One Timer thread per fragment instance, cancelled in onDestroy.
     */
    private final Timer timer = new Timer();
    private TimerTask timerTask;
    private AlertDialog alertDialog_unbind;
    /**
     * The countdown start in seconds, kept in a char counter. delay is the tick period in ms.
     */
    private static final char TIME = 5;
    private static final long delay = 1000;
    private char countDownInit = TIME;

    /**
     * Each tick lowers countDownInit by one and posts it: starting at 5, the ticks at 1 s to 5 s
     * post 4, 3, 2, 1 and 0. Once the counter is '\0', a tick posts 0 again without decrementing,
     * so the char cannot wrap below zero if a tick comes before the task is cancelled.
     */
    private TimerTask getTimerTask() {
        return new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                if (countDownInit == '\0') {
                    message.arg1 = countDownInit;
                }else{
                    countDownInit--;
                    message.arg1 = countDownInit;
                }
                handler.sendMessage(message);
            }
        };
    }
    /**
     * Fills the bound and unbound lists with generated rows, independent of the view model: 100
     * bound keys sharing one MAC and 32 unbound keys. Its refresh simply finishes after 2000 ms.
     */
    private void testView(){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // recycle item height
        params.height = UI_Utils.dip2px_2(getContext(), 34);

        ArrayList<GetDevResp> list1 = new ArrayList<>(0);
        for(int i=0; i<100; i++){
            GetDevResp item = new GetDevResp();
            item.setHphm("粤A1234"+ i);
            item.setName("测试钥匙-" + i);
            item.setMac("85:70:10:00:00:15");
            list1.add(item);
        }

        AutoKeybondRecyclerViewAdapter adapter = new AutoKeybondRecyclerViewAdapter(list1, getContext(),new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }
        ,new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        binding.mdRecyclerviewBindList.addItemDecoration(getRecyclerViewDivider(getContext(), R.drawable.item_divider_recyclerview));
        binding.mdRecyclerviewBindList.setAdapter(adapter);
        binding.mdRecyclerviewBindList.setLayoutManager(new LinearLayoutManager(getContext()));

        ArrayList<AutoKeyItemBean> list = new ArrayList<>(0);
        for(int i=0; i<32; i++){
            AutoKeyItemBean bean = new AutoKeyItemBean();
            bean.setAutoKeyMac("85:70:10:00:00:0"+ i);
            bean.setAutoKeyName("AutoKey" + i);

            list.add(bean);
        }
        ViseLog.d("list size " + list.size());
        AutoKeyUnbondRecyclerViewAdapter adapter1 = new AutoKeyUnbondRecyclerViewAdapter(list, getContext(),new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        binding.mdRecyclerviewContent.addItemDecoration(getRecyclerViewDivider(getContext(), R.drawable.item_divider_recyclerview));
        binding.mdRecyclerviewContent.setAdapter(adapter1);
        binding.mdRecyclerviewContent.setLayoutManager(new LinearLayoutManager(getContext()));

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                refreshLayout.finishRefresh(2000);
            }
        });
    }

    /**
     * Shows the factory list in a dialog with a letter side bar; tapping a letter scrolls to its
     * first entry, where -1 means there is none. The list is shown in the given order, and tapping
     * an entry stores that factory as the brand and closes the dialog.
     */
    private void handleShowAutoBrandSelector(List<AutoFactoryInfo> data){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_with_sidebar, getActivity().findViewById(R.id.layout_root_list_sidebar));
        WaveSideBar sideBar = view.findViewById(R.id.sideBar);

        sideBar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                //該字母首次出現的位置
                int position = mAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        RecyclerView mRvContacts = view.findViewById(R.id.rv_auto_brand);
        manager = new LinearLayoutManager(getContext());
        //設置線性佈局
        manager.setOrientation(RecyclerView.VERTICAL);
        mRvContacts.setLayoutManager(manager);
        //設置adapter
        mAdapter = new AutoFactorySortAdapter(getContext(),data);
        mRvContacts.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((v, position) -> {
            autoFactoryInfo_selected = data.get(position);
            ed_auto_brand.setText(autoFactoryInfo_selected.getName());
            materialDialog_autoFactory.dismiss();
        });
        mDecoration = new AutoFactoryTitleItemDecoration(getContext(), data);
        mRvContacts.addItemDecoration(mDecoration);
        //添加分割線
        mRvContacts.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        materialDialog_autoFactory = new MaterialDialog(getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
        materialDialog_autoFactory.negativeButton(R.string.text_cancel, null, new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog materialDialog) {
                materialDialog.dismiss();
                return null;
            }
        });

        DialogCustomViewExtKt.customView(materialDialog_autoFactory, null, view, false, false, true,true);
        materialDialog_autoFactory.cancelOnTouchOutside(false);
        materialDialog_autoFactory.show();
    }



    /**
     * Orders series entries by their pinyin letter for the side-bar selector.
     */
    private PinyinComparator mComparator = new PinyinComparator();
    /**
     * Works like the brand selector but for series. It first sorts data in place, so the positions
     * in the adapter, the title decoration and data.get all agree. manager is shared with the
     * brand selector and points at whichever list was built last.
     */
    private void handleShowAutoSelector(List<AutoInfo> data){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_with_sidebar, getActivity().findViewById(R.id.layout_root_list_sidebar));
        WaveSideBar sideBar = view.findViewById(R.id.sideBar);
        sideBar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                //該字母首次出現的位置
                int position = mAdapter_auto.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        RecyclerView mRvContacts = view.findViewById(R.id.rv_auto_brand);
        // 根据a-z进行排序源数据
        Collections.sort(data, mComparator);
        manager = new LinearLayoutManager(getContext());
        //設置線性佈局
        manager.setOrientation(RecyclerView.VERTICAL);
        mRvContacts.setLayoutManager(manager);
        //設置adapter
        mAdapter_auto = new AutoInfoSortAdapter(getContext(),data);
        mRvContacts.setAdapter(mAdapter_auto);

        mAdapter_auto.setOnItemClickListener((v, position) -> {
            autoInfo_selected = data.get(position);
            ed_auto_class.setText(autoInfo_selected.getName());
            materialDialog_autoInfo.dismiss();
        });
        mDecoration_autoInfo = new AutoInfoTitleItemDecoration(getContext(), data);
        mRvContacts.addItemDecoration(mDecoration_autoInfo);
        //添加分割線
        mRvContacts.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        materialDialog_autoInfo = new MaterialDialog(getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
        materialDialog_autoInfo.negativeButton(R.string.text_cancel, null, new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog materialDialog) {
                materialDialog.dismiss();
                return null;
            }
        });

        DialogCustomViewExtKt.customView(materialDialog_autoInfo, null, view, false,  false, true,true);
        materialDialog_autoInfo.cancelOnTouchOutside(false);
        materialDialog_autoInfo.show();
    }

    /**
     * Runs the countdown ticks on the main thread, because the TimerTask runs on the Timer thread
     * and must not touch views. An arg1 of 0 restores the plain label, enables confirm and stops
     * the task. Other values show the label followed by the seconds left in parentheses.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Button button = alertDialog_unbind.getButton(AlertDialog.BUTTON_POSITIVE);
            if (msg.arg1 == 0) {
                button.setText(R.string.text_confirm);
                button.setEnabled(true);
                try {
                    timerTask.cancel();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else {
                button.setText(msgStr_confirmDialog + "(" + msg.arg1 + ")");
            }
        }
    };

    /**
     * A denied permission ends the refresh attempt, so the pull spinner stops.
     */
    @Override
    protected void checkPermissions_onHaveDeny() {
        super.checkPermissions_onHaveDeny();
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void onPermissionGranted(String permission) {
        ViseLog.i("onPermissionGranted: " + permission);
    }

    /**
     * Only the refresh flow continues once all permissions are granted.
     */
    @Override
    public void onAllPermissionGranted(String[] permissions) {
        super.onAllPermissionGranted(permissions);
        if(currentFlow == flow_refresh){
            prepareScanDev();
        }
    }

    /**
     * Releases the service binding and the view binding; binding is null from here on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbindService_fragment();
        binding = null;
        dismissDialog();
    }

    /**
     * Timer.cancel ends the timer thread, and the Timer cannot schedule tasks after that.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }


}
