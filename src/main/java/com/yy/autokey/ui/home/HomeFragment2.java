/*
 * Runs the home screen for the bound key device: it keeps a BLE connection through
 * mBluetoothService, mirrors HomeViewModel LiveData into the layout, and sends operation codes
 * from four press-and-hold buttons. A button touch schedules two Timers whose tasks post to the
 * main-looper handler, which forwards codes to openHandler; handleOPENOper pauses openHandler, and
 * its early returns and BLE callbacks resume it. Server results arrive on one ExeResBean LiveData
 * and are routed by exeType, chaining bind check, app-version check and cloud device query.
 * onCreateView runs initData then initView, onStart runs initBle, and onDestroyView stops timers,
 * handlers, receivers and the service binding.
 */
package com.yy.autokey.ui.home;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.Navigation;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import com.autokey.ble.AutoKeyBLEAttributes;
import com.autokey.ble.BleErrorCode;
import com.autokey.ble.IDeviceInitCallback;
import com.autokey.ble.IDeviceSyncCallback;
import com.autokey.ble.bean.DevInfoBean;
import com.autokey.ble.bean.DevVersionBean;
import com.autokey.ble.bean.SetDevInfoNewBean;
import com.google.gson.Gson;
import com.kidsdynamic.commonlib.utils.FileUtil;
import com.kidsdynamic.commonlib.utils.HexUtil2;
import com.vise.baseble.common.State;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.multidev.ViseBluetooth2;
import com.vise.baseble.utils.BleUtil;
import com.vise.log.ViseLog;
import com.yy.autokey.MainActivity;
import com.yy.autokey.R;
import com.yy.autokey.ZApplication;
import com.yy.autokey.databinding.FragmentHome3Binding;
import com.yy.autokey.domain.DevConnectManager;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiDataStateCode;
import com.yy.autokey.repository.net.model.AppLastVerInfo;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.repository.net.model.SendDevVersionRequest;
import com.yy.autokey.repository.net.model.ShareDevInfo;
import com.yy.autokey.repository.net.model.ShareDevRequest;
import com.yy.autokey.ui.BaseBleFragment;
import com.yy.autokey.ui.activity.AutoMapActivity;
import com.yy.autokey.ui.activity.ConfigActivity;
import com.yy.autokey.ui.activity.DevRemoteOperActivity;
import com.yy.autokey.ui.activity.MapsActivity;
import com.yy.autokey.ui.activity.SkinManagerActivity;
import com.yy.autokey.ui.mine.MineViewModel;
import com.yy.autokey.ui.remote.DevRemoteOperViewModel;
import com.yy.autokey.update.AppUpdateManager;
import com.yy.autokey.utils.CommonUtil;
import com.yy.autokey.utils.ConfigUtil;
import com.yy.autokey.utils.ConstantConfig;
import com.yy.autokey.utils.SimpleConfigDDD;
import com.yy.autokey.utils.UtilsKt;
import com.yy.base.PauseHandler;
import com.yy.base.persistent.PreferencesUtil;
import com.yy.base.utils.AndroidUtils;
import com.yy.base.utils.NetUtils;
import com.yy.base.utils.ToastCommon;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Relies on inherited members such as mBluetoothService, isUserCanSee, bindService,
 * checkPermissions and the progress dialogs. mBluetoothService stays null until the service is
 * bound, so each BLE path below either checks it or is reached only from a caller that did.
 */
public class HomeFragment2 extends BaseBleFragment {

    /**
     * Set in onCreateView and set to null in onDestroyView. handleBtnOperEnable_actionUp and
     * dismissConnectingUI test it for null because they are reached from BLE callbacks, which can
     * arrive after the view is gone.
     */
    private FragmentHome3Binding binding;
    /**
     * Scoped to the activity through requireActivity(), so its LiveData values survive this
     * fragment's view being destroyed and recreated; onDestroyView and the exeRes observer clear
     * values that must not be replayed to the next view.
     */
    private HomeViewModel homeViewModel;

    private int intent_type;
    private final int intent_type_local = 1;
    private int retryTime = 0;
    private final int retryTime_max = 3;

    /**
     * Registered on the activity in initData and unregistered from the activity in onDestroyView;
     * each new view creates and registers a fresh instance.
     */
    private BluetoothStateReceiver bluetoothStateReceiver;

    /**
     * Listens to system adapter state changes. Only STATE_ON does work: if the per-device flag is
     * set and the service is already bound, it starts a reconnect. The other states are only
     * logged.
     */
    class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // A missing extra yields BluetoothAdapter.ERROR, which matches no case, so nothing
                // happens.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        Log.d("BluetoothStateReceiver", "Bluetooth is OFF");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Log.d("BluetoothStateReceiver", "Bluetooth is TURNING OFF");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        Log.d("BluetoothStateReceiver", "Bluetooth is ON");
                        // The key is "auto_ling_" followed by currentDevMac, which the
                        // current-device observer sets; if that observer has not fired yet, Java
                        // string concatenation makes the key "auto_ling_null". Missing keys return
                        // the default false.
                        boolean autoEnable = (boolean) SimpleConfigDDD.getParam(getActivity(), "auto_ling_" + currentDevMac, false);
                        // Without the bound service there is nothing to connect yet.
                        if (autoEnable && mBluetoothService != null) {
                            execInitAndConnectedByMac();
                        }
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Log.d("BluetoothStateReceiver", "Bluetooth is TURNING ON");
                        break;
                }
            }
        }
    }

    /**
     * Runs before initView in onCreateView. It starts the server queries: share detail for a
     * shared device, or the bound-device check otherwise; with no network neither runs. Their
     * results come back on getExeRes, whose observer is attached later in initView; LiveData hands
     * the latest value to an observer when it becomes active, so a result that lands first is
     * still delivered.
     */
    private void initData() {
        bluetoothStateReceiver = new BluetoothStateReceiver();
        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered on the activity rather than the fragment context, matching the
        // getActivity().unregisterReceiver call in onDestroyView.
        getActivity().registerReceiver(bluetoothStateReceiver, intentFilter);
        homeViewModel.queryCurrentDevInfo();

        if (homeViewModel.isCurrentShareDev() && NetUtils.isNetworkConnected(getContext())) {
            homeViewModel.queryShareDevDetailInfo();
        } else {
            if (NetUtils.isNetworkConnected(getContext())) {
                homeViewModel.queryBindDevsInServerAndCheckLocal();
            }
        }

        registerBleConncetRecv();
    }

    /**
     * Unregisters before registering, so it can be called many times (initData, connect success
     * and failure, prepare steps) without stacking duplicate registrations that would deliver each
     * broadcast twice. Both actions go to the same receiver, one filter each. Any exception, such
     * as getContext() returning null after detach, is caught and printed.
     */
    private void registerBleConncetRecv() {

        try {
            LocalBroadcastManager.getInstance(getContext().getApplicationContext()).unregisterReceiver(bleDevBroadcastReceiver);
            LocalBroadcastManager.getInstance(getContext().getApplicationContext()).registerReceiver(bleDevBroadcastReceiver, new IntentFilter(AutoKeyBLEAttributes.action_broadcast_ble_dev_disconnect));
            LocalBroadcastManager.getInstance(getContext().getApplicationContext()).registerReceiver(bleDevBroadcastReceiver, new IntentFilter(AutoKeyBLEAttributes.action_broadcast_ble_dev_connect_init));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The ViewModel must exist before initData and initView, which both use it. The listeners set
     * up below cover config, wash mode, connection retry, key change, skin, map and remote
     * operation entries.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        super.onCreateView(inflater, container, savedInstanceState);
        homeViewModel =
                new ViewModelProvider(requireActivity()).get(HomeViewModel.class);

        binding = FragmentHome3Binding.inflate(inflater, container, false);
        View root = binding.getRoot();

        initData();
        initView();

        // A long press on the title runs a log-file write test and shows its return code: 0 means
        // success, any other value is printed in the toast. Returning false leaves the long click
        // unconsumed.
        binding.tvDialogTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                int ret = FileUtil.testCreateLogFile(ZApplication.getAppContext());
                if (ret == 0) {
                    ToastCommon.showToastInCenter(ZApplication.getAppContext(), "test log file ok");
                } else {
                    ToastCommon.showToastInCenter(ZApplication.getAppContext(), "test log file fail: " + ret);
                }

                return false;
            }
        });

        // With no cached operating device the user is sent to the dashboard destination; otherwise
        // ConfigActivity opens.
        binding.itemConfig.setOnClickListener(v -> {
            if (!LocalDevInfoManager.isCacheOperDevInfo()) {
                ToastCommon.showToastInCenter(getActivity(), R.string.str_home_no_dev_cache);
                Navigation.findNavController(v).navigate(R.id.navigation_dashboard);
            } else {
                startActivity(new Intent(getContext(), ConfigActivity.class));
            }
        });

        // isPressed filters out changes made in code, such as setChecked in updateDevInfoNew and
        // the toggle() reverts after a failure. Without it each programmatic change would reopen
        // the wash-mode dialog.
        binding.switchWash.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                ViseLog.i("CompoundButton isPressed(): ");
                return;
            }

            // By the time this runs the switch has already flipped, so each abort path in
            // handleSwitchCarWashMode calls toggle() to put it back when the type is
            // WashWindowClickType_Switch.
            handleSwitchCarWashMode(buttonView, WashWindowClickType_Switch);
        });

        // The row tap uses the layout type; the switch did not move, so no revert is needed on
        // abort.
        binding.itemModeCarWash.setOnClickListener(v -> {
            handleSwitchCarWashMode(v, WashWindowClickType_layout);
        });

        // Retries only when a device is cached and the connection flag is explicitly false; a null
        // flag does nothing.
        binding.itemBluetoothState.setOnClickListener(v -> {
            //retry connected

            Boolean isConnected = homeViewModel.getDevConnected().getValue();
            if (LocalDevInfoManager.isCacheOperDevInfo() && isConnected != null && !isConnected) {
                initBle();
            }
        });

        // While a connection attempt to the bound MAC is in progress, the key change screen is
        // blocked and a toast is shown once.
        binding.itemModeChangeKey.setOnClickListener(v -> {

            String devMac = LocalDevInfoManager.getBindDevMac();
            if (ViseBluetooth2.getInstance().isDevConnecting(devMac)) {
                ToastCommon.showToastInCenter_once(getActivity(), R.string.str_home_try_connecte_dev);
            } else {
                Navigation.findNavController(v).navigate(R.id.navigation_dashboard);
            }
        });

        binding.itemSkinManager.setOnClickListener(v -> {

            ToastCommon.showToastInCenter(getContext(), R.string.str_skin_manager);
                Intent gotoMap = new Intent(getContext(), SkinManagerActivity.class);

                startActivity(gotoMap);
        });

        // The current device reaches the map screens through a static field set before the
        // activity starts; UtilsKt.isKakey() picks which activity opens.
        binding.itemAutoMap.setOnClickListener(v -> {

            DevRemoteOperViewModel.selectedDevInfo = homeViewModel.getCurrentDevInfo().getValue();
            if(UtilsKt.isKakey()) {
                Intent gotoMap = new Intent(getActivity(), MapsActivity.class);
                startActivity(gotoMap);
            } else {
                Intent gotoMap = new Intent(getContext(), AutoMapActivity.class);

                startActivity(gotoMap);
            }

        });

        // Marks the cloud query as button-triggered, so onGetDevInfoFromCloudRes dismisses the
        // progress dialog, shows toasts and opens the remote screen when the device is online. A
        // non-empty cloud id and a network connection are required first.
        binding.itemDevRemoteOper.setOnClickListener(v -> {
            getDevInfo_type = getDevInfo_type_btn_oper;

            GetDevResp currentInfo = LocalDevInfoManager.getLocalCurrentAutoInfo();
            if (currentInfo != null && currentInfo.getId() != null && !currentInfo.getId().isEmpty()) {
                if (!NetUtils.isNetworkConnected(getContext())) {
                    ToastCommon.showToastInCenter(getContext(), R.string.cloud_api_call_net_error);
                    return;
                }

                showProgressDialog(this.getString(R.string.waiting));
                homeViewModel.queryDevsInfoFromCloud();
            } else {
                ToastCommon.showToastInCenter(getContext(), R.string.str_home_no_dev_info);
            }
        });

        return root;
    }

    /**
     * switch wash mode for car
     */
    private void handleSwitchCarWashMode(View v, int type) {

        // Three guards run in order: cached device, connection flag, cached raw device info. Each
        // aborts with a toast and reverts the switch for the switch type. A null connection flag
        // passes the second guard.
        if (!LocalDevInfoManager.isCacheOperDevInfo()) {
            if (type == WashWindowClickType_Switch) {
                binding.switchWash.toggle();
            }
            ToastCommon.showToastInCenter(getActivity(), R.string.str_home_no_dev_cache);
            Navigation.findNavController(v).navigate(R.id.navigation_dashboard);
            return;
        }

        Boolean isConnected = homeViewModel.getDevConnected().getValue();
        if (isConnected != null && !isConnected) {
            if (type == WashWindowClickType_Switch) {
                binding.switchWash.toggle();
            }
            ToastCommon.showToastInCenter(getActivity(), R.string.str_home_no_dev_info);
            return;
        }

        DevInfoBean localDevInfo = LocalDevInfoManager.getLocalRawDevInfo();
        if (localDevInfo == null) {
            if (type == WashWindowClickType_Switch) {
                binding.switchWash.toggle();
            }
            ToastCommon.showToastInCenter(getActivity(), R.string.str_home_no_dev_info);
            return;
        }

        // The current mode decides the direction: open leads to a close confirmation with the tip
        // title; any other value leads to the disclaimer with the agree button and then to the
        // wash-time picker.
        byte washMode_current = localDevInfo.getData_str_wash_mode();
        byte washModeNew;
        String alertDialogTitle;
        int positiveBtnText = R.string.dialog_btn_confirm;
        AlertDialog.Builder alertDialog_builder = new AlertDialog.Builder(getContext());
        if (DevInfoBean.dev_auto_wash_mode_open == washMode_current) {  //close
            alertDialogTitle = getString(R.string.dialog_tip);
            alertDialog_builder.setMessage(getString(R.string.str_home_wash_mode_comfirm_close));
            washModeNew = DevInfoBean.dev_auto_wash_mode_close;
        } else {  //open

            alertDialogTitle = getString(R.string.str_Disclaimer);
            SpannableStringBuilder ssb = getWashModOpenStr();
            alertDialog_builder.setMessage(ssb);
            washModeNew = DevInfoBean.dev_auto_wash_mode_open;
            positiveBtnText = R.string.text_agree;
        }
        alertDialog_builder.setTitle(alertDialogTitle);
        // washMode_current is captured when the dialog is built. Closing goes straight to the
        // command with the default wash time; opening first asks the user for a time.
        alertDialog_builder.setPositiveButton(positiveBtnText, (dialog, which) -> {
            dialog.dismiss();
            if(DevInfoBean.dev_auto_wash_mode_open == washMode_current) {
                handleConfirmChangeWashMode(type, washModeNew, DevInfoBean.dev_auto_wash_time_default);
            }else{
                showWashTimeSelectDialog(type);
            }
        });

        alertDialog_builder.setNegativeButton(R.string.text_cancel, (dialog, which) -> {
            dialog.dismiss();
            if (type == WashWindowClickType_Switch) {
                binding.switchWash.toggle();
            }
        });
        AlertDialog alertDialog = alertDialog_builder.create();
        // An outside tap cannot close the dialog, so it ends through one of the two buttons, which
        // either send the command or revert the switch.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Concatenates prefix, red part and tail. The red bold spans start one character before the
     * end of the prefix and stop at the end of the red part: with a 10-character prefix and a
     * 4-character red part they cover [9, 14). The tail is appended after the spans are set, and
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps them from growing over it.
     */
    private SpannableStringBuilder getWashModOpenStr() {

        String prefix = getString(R.string.wash_open_disclaimer_pre);
        String red_suffix = getString(R.string.wash_open_disclaimer_red_str);
        String tail_suffix = getString(R.string.wash_open_disclaimer_tail);

        SpannableStringBuilder ssb = new SpannableStringBuilder(prefix);
        ssb.append(red_suffix);

        ssb.setSpan(new ForegroundColorSpan(Color.RED), prefix.length() - 1, prefix.length() + red_suffix.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), prefix.length() - 1, prefix.length() + red_suffix.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(tail_suffix);
        return ssb;
    }

    /**
     * The wash-time byte the user picked. It is reset to the first entry of
     * homeViewModel.getWashTimes() each time the picker opens, so confirming without touching the
     * list sends that first value.
     */
    private byte chooseWashTimeValue;

    /**
     * The MaterialDialog Kotlin extensions are called from Java, hence the explicit default
     * arguments (nulls, 0, false) and lambdas that return null for Unit.
     */
    private void showWashTimeSelectDialog(int type) {

        MaterialDialog dialog = new MaterialDialog(getContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
        ViseLog.i("wash mode size " + getResources().getStringArray(R.array.washModeTimeStrs).length);

        chooseWashTimeValue = homeViewModel.getWashTimes().get(0);

        // Index 0 starts selected. The callback's second argument is the chosen index, used to
        // look up homeViewModel.getWashTimes(), so that list must line up entry for entry with
        // R.array.washModeTimeStrs.
        MaterialDialog dialog_ = DialogSingleChoiceExtKt.listItemsSingleChoice(dialog, R.array.washModeTimeStrs, null,
                null, 0, false, getResources().getColor(R.color.colorPrimary, null),
                getResources().getColor(R.color.ripple_gray, null), (g, p1, t2) -> {
                    chooseWashTimeValue = homeViewModel.getWashTimes().get(p1);
                    ViseLog.i("chooseDevShareType-1 " + chooseWashTimeValue);
                    return null;
                });

        dialog_.positiveButton(R.string.text_confirm, null, (action) -> {
            dialog.dismiss();
            ViseLog.i("chooseDevShareType-2 button " + chooseWashTimeValue);

            handleConfirmChangeWashMode(type, DevInfoBean.dev_auto_wash_mode_open, chooseWashTimeValue);
            return null;
        });

        // Cancel reverts the switch when it started the flow; no command is sent.
        dialog_.negativeButton(R.string.text_cancel, null, (action) -> {
            dialog.dismiss();
            if (type == WashWindowClickType_Switch) {
                binding.switchWash.toggle();
            }
            return null;
        });
        // Neither an outside tap nor back closes the picker, so it ends through confirm or cancel.
        dialog_.cancelOnTouchOutside(false);
        dialog_.cancelable(false);
        dialog_.title(R.string.title_choose_wash_time, null);

        dialog_.show();
    }

    /**
     * The progress dialog is shown before the checks, so each early return dismisses it. Opening
     * sends set-info directly; closing first sends operation 29 through
     * lockCardBeforeCloseWashMode. Any other mode value fails with "-100" in the toast.
     */
    private void handleConfirmChangeWashMode(int type, byte washModeNew, byte washTime) {

        showProgressDialog(getString(R.string.waiting));

        if (getActivity() == null || !(getActivity() instanceof MainActivity)) {
            dismissDialog();
            return;
        }

        if (mBluetoothService == null) {
            ToastCommon.showToastInCenter_long(getActivity(), R.string.str_home_bind_bleServerNull);
            dismissDialog();
            return;
        }

        String devMac = LocalDevInfoManager.getBindDevMac();
        if (washModeNew == DevInfoBean.dev_auto_wash_mode_open) {
            exeWashModelOper(type, washModeNew, washTime, devMac);
        } else if (washModeNew == DevInfoBean.dev_auto_wash_mode_close) {
            lockCardBeforeCloseWashMode(type, washModeNew, washTime, devMac);
        } else {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setInfoNew_fail, "-100"));
        }
    }

    /**
     * 先发锁车命令，再发洗车模式关闭
     */
    private void lockCardBeforeCloseWashMode(int type, byte washModeNew, byte washTime, String devMac) {

        // Operation 29 is the same code the lock button sends on a short press. Only its success
        // leads on to exeWashModelOper; either failure callback shows the code, dismisses the
        // progress dialog and reverts the switch.
        mBluetoothService.execOper(null, devMac, 29, null, null, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {

                exeWashModelOper(type, washModeNew, washTime, devMac);
            }

            @Override
            public void onSyncFail(int errCode) {

                ViseLog.i("switch wash err: " + errCode);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setInfoNew_fail, "" + errCode));
                dismissDialog();
                if (type == WashWindowClickType_Switch) {
                    binding.switchWash.toggle();
                }
            }

            @Override
            public void onSyncFail2(int errCode, byte rspCode) {

                ViseLog.i("switch wash lock err: " + rspCode);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setInfoNew_fail, "" + rspCode));
                dismissDialog();
                if (type == WashWindowClickType_Switch) {
                    binding.switchWash.toggle();
                }
            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }

            @Override
            public void onDeviceUpdating(float percent, String businessError) {

            }

            @Override
            public boolean onDeviceNeedUpdate(String currentVerName) {
                return false;
            }

            @Override
            public void onDeviceInfo(DevInfoBean info) {

            }
        });
    }

    private void exeWashModelOper(int type, byte washModeNew, byte washTime, String devMac) {

        // infoType 22 is also the value handleOPENOper uses when it closes wash mode before a lock
        // command.
        SetDevInfoNewBean setDevInfoNewBean = new SetDevInfoNewBean();
        setDevInfoNewBean.infoType = 22;
        setDevInfoNewBean.washMode = washModeNew;
        setDevInfoNewBean.washTime = washTime;

        // Reloaded on each call into the shared appUUIDBytes field, which connectBleDevPrepareOK
        // and exeGetDevInfoBleCMD also overwrite. Null means no current user info and aborts with
        // the switch reverted.
        appUUIDBytes = LocalDevInfoManager.getUUID_bytes();
        if (appUUIDBytes == null) {
            ViseLog.i("home GetDevInfo bind  appUUIDBytes null: ");
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_current_userinfo_null);
            dismissDialog();
            if (type == WashWindowClickType_Switch) {
                binding.switchWash.toggle();
            }
            return;
        }

        BluetoothLeDevice bindedDevice = mBluetoothService.searchConnectedDevice2(devMac);
        mBluetoothService.setInfo_new(bindedDevice, devMac, setDevInfoNewBean, appUUIDBytes, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {

                // On success the cached wash mode is updated through the ViewModel. The switch
                // already shows the new state, so it is not toggled here.
                homeViewModel.updateLocalCurrentRawDevInfo_washMode(washModeNew);

                dismissDialog();
            }

            @Override
            public void onSyncFail(int errCode) {

                ViseLog.i("switch wash err: " + errCode);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setInfoNew_fail, "" + errCode));
                dismissDialog();
                if (type == WashWindowClickType_Switch) {
                    binding.switchWash.toggle();
                }
            }

            @Override
            public void onSyncFail2(int errCode, byte rspCode) {

                ViseLog.i("switch wash err: " + rspCode);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setInfoNew_fail, "" + rspCode));
                dismissDialog();
                if (type == WashWindowClickType_Switch) {
                    binding.switchWash.toggle();
                }
            }

            @Override
            public void onDeviceInfo(DevInfoBean info) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }

            @Override
            public void onDeviceUpdating(float percent, String businessError) {

            }

            @Override
            public boolean onDeviceNeedUpdate(String currentVerName) {
                return false;
            }
        });
    }

    /**
     * The four observers use getViewLifecycleOwner(), so they stop with the view and are re-added
     * for each new one. retryTime is reset to 0 for this view.
     */
    public void initView() {
        retryTime = 0;

        homeViewModel.getCurrentDevInfo().observe(getViewLifecycleOwner(), new Observer<GetDevResp>() {

            @Override
            public void onChanged(GetDevResp getDevResp) {

                // currentDevMac is set here; the connect and disconnect broadcast handlers compare
                // incoming MACs against it.
                if (getDevResp == null) {
                    return;
                }
                currentDevMac = getDevResp.getMac();
                ShareDevInfo shareDevInfo = getDevResp.getShareDevInfo();
                // A super share keeps config visible and hides remote operation; other shares hide
                // both config and remote operation. Both kinds show the expiry row. A device that
                // is not shared hides the expiry row.
                boolean isSuperShort = (shareDevInfo != null && ShareDevRequest.share_type_super.equals(getDevResp.getShareDevInfo().getType()));
                if (getDevResp.isSharedDev() && !isSuperShort) {

                    binding.itemConfig.setVisibility(View.GONE);
                    binding.viewLineBelowConfigItem.setVisibility(View.GONE);
                    binding.itemDevRemoteOper.setVisibility(View.GONE);
                    binding.viewLineRemoteOper.setVisibility(View.GONE);
                    binding.layoutDateShow.setVisibility(View.VISIBLE);
                    //find expiredTime
                    ShareDevInfo newShareDevInfo = null;
                    // The first entry in the app-wide share list with the same friendId supplies
                    // the expiry; with no match, or an empty list, the share info inside the
                    // device response is used.
                    if (!ZApplication.getApplication().getAutoKeyListShare().isEmpty()) {
                        for (int i = 0; i < ZApplication.getApplication().getAutoKeyListShare().size(); i++) {
                            if (ZApplication.getApplication().getAutoKeyListShare().get(i).getFriendId().equals(getDevResp.getShareDevInfo().getFriendId())) {
                                newShareDevInfo = ZApplication.getApplication().getAutoKeyListShare().get(i);
                                break;
                            }
                        }
                    }
                    String expiredTime;
                    if (newShareDevInfo == null) {
                        expiredTime = CommonUtil.formatToMinute(getDevResp.getShareDevInfo().getExpireTime());
                    } else {
                        expiredTime = CommonUtil.formatToMinute(newShareDevInfo.getExpireTime());
                    }
                    // An empty formatted time falls back to the share_date_5 string.
                    if (!TextUtils.isEmpty(expiredTime)) {

                        binding.tvDeviceDateTime.setText(expiredTime);
                    } else {
                        binding.tvDeviceDateTime.setText(getString(R.string.share_date_5));
                    }

                } else {
                    binding.itemConfig.setVisibility(View.VISIBLE);
                    binding.viewLineBelowConfigItem.setVisibility(View.GONE);
                    binding.itemDevRemoteOper.setVisibility(View.VISIBLE);
                    binding.viewLineRemoteOper.setVisibility(View.VISIBLE);

                    // Same expiry lookup as the plain-share branch, keyed by friendId.
                    if (isSuperShort) {
                        binding.itemDevRemoteOper.setVisibility(View.GONE);
                        binding.viewLineRemoteOper.setVisibility(View.GONE);
                        binding.layoutDateShow.setVisibility(View.VISIBLE);
                        //find expireTime
                        ShareDevInfo newShareDevInfo = null;
                        if (!ZApplication.getApplication().getAutoKeyListShare().isEmpty()) {
                            for (int i = 0; i < ZApplication.getApplication().getAutoKeyListShare().size(); i++) {
                                if (ZApplication.getApplication().getAutoKeyListShare().get(i).getFriendId().equals(getDevResp.getShareDevInfo().getFriendId())) {
                                    newShareDevInfo = ZApplication.getApplication().getAutoKeyListShare().get(i);
                                    break;
                                }
                            }
                        }
                        String expiredTime;
                        if (newShareDevInfo == null) {
                            expiredTime = CommonUtil.formatToMinute(getDevResp.getShareDevInfo().getExpireTime());
                        } else {
                            expiredTime = CommonUtil.formatToMinute(newShareDevInfo.getExpireTime());
                        }
                        if (!TextUtils.isEmpty(expiredTime)) {
                            binding.tvDeviceDateTime.setText(expiredTime);
                        } else {
                            binding.tvDeviceDateTime.setText(getString(R.string.share_date_5));
                        }
                    } else {
                        binding.layoutDateShow.setVisibility(View.GONE);
                    }
                }
            }
        });

        // The selected state of the info views drives their styling. The text comes from the
        // locally cached device's getHphm(), not from the ViewModel value. Only true and false are
        // passed to setDevConnected in this class.
        homeViewModel.getDevConnected().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean connected) {

                ViseLog.i("devConnected ob: " + connected);
                binding.clAutoInfo.setSelected(connected);
                binding.tvKeyConnectState.setSelected(connected);
                binding.tvAutoId.setSelected(connected);
                binding.tvLabelKey.setText(getString(R.string.str_bluetooth, ""));
                GetDevResp currentDev = LocalDevInfoManager.getLocalCurrentAutoInfo();

                if (connected) {

                    if (currentDev != null) {

                        binding.tvAutoId.setText(currentDev.getHphm());
                        binding.tvAutoID.setText(currentDev.getHphm());
                    }
                    binding.tvKeyConnectState.setText(R.string.bluetooth_connected);

                } else {

                    if (currentDev != null) {

                        String bootEngineStr = currentDev.getHphm() + " " + getString(R.string.bluetooth_not_connect);
                        binding.tvAutoId.setText(bootEngineStr);

                        binding.tvAutoID.setText(currentDev.getHphm());
                    } else {
                        binding.tvAutoId.setText(R.string.bluetooth_not_connect);
                        binding.tvAutoID.setText("");
                    }
                    binding.tvKeyConnectState.setText(R.string.bluetooth_not_connect);
                }

                // Both branches end with the disconnect panel hidden and the info panel shown.
                binding.clAutoDisconnect.setVisibility(View.GONE);
                binding.clAutoInfo.setVisibility(View.VISIBLE);
            }
        });

        homeViewModel.getCurrentRawDevInfoNew().observe(getViewLifecycleOwner(), new Observer<DevInfoBean>() {
            @Override
            public void onChanged(DevInfoBean devInfoBean) {

                ViseLog.i("getCurrentRawDevInfoNew ob: ----");
                updateDevInfoNew(devInfoBean);
            }
        });

        homeViewModel.getBindServerConnected().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean connected) {
            }
        });

        // Results with no type, or exeRes "0", are ignored. After dispatch the value is set to
        // null, so a recreated view does not replay the same result; that null re-enters this
        // observer and stops at the first check.
        homeViewModel.getExeRes().observe(getViewLifecycleOwner(), exeResBean -> {

            if (exeResBean == null || exeResBean.exeType == null) return;
            if ("0".equals(exeResBean.exeRes)) return;

            if (homeViewModel.exeType_query_bind_dev_and_check.equals(exeResBean.exeType)) {
                onQueryDevBindRes(exeResBean);

            } else if (homeViewModel.exeType_query_share_dev_detail.equals(exeResBean.exeType)) {
                onQueryShareDevDetailRes(exeResBean);

            } else if (MineViewModel.exeType_Check_App_Ver.equals(exeResBean.exeType)) {
                onCheckAppVerRes(exeResBean);

            } else if (homeViewModel.exeType_query_dev_one.equals(exeResBean.exeType)) {
                onGetDevInfoFromCloudRes(exeResBean);
            }

            homeViewModel.getExeRes().setValue(null);

            // exeBean was captured before the clear. After an app-version result, the cloud device
            // query starts in init mode, so its result updates only the remote-operation label.
            // The full chain: bind check, then onQueryDevBindRes starts the version check, then
            // this query.
            if (MineViewModel.exeType_Check_App_Ver.equals(exeResBean.exeType)) {
                getDevInfo_type = getDevInfo_type_init_oper;
                homeViewModel.queryDevsInfoFromCloud();
            }
        });



        // All four operation buttons share one touch listener; it picks the operation codes from
        // the view id on each event.
        binding.layoutAutoOpen.setOnTouchListener(openBtnOnTouchListener3);

        binding.layoutAutoFind.setOnTouchListener(openBtnOnTouchListener3);

        binding.layoutAutoLock.setOnTouchListener(openBtnOnTouchListener3);

        binding.layoutAutoTrunk.setOnTouchListener(openBtnOnTouchListener3);
    }

    /**
     * setChecked here does not restart the wash flow, because the switch listener ignores changes
     * that are not pressed. The low-power and wash-open alerts show at most once per view: the
     * show methods set the flags, and onDestroyView clears them.
     */
    private void updateDevInfoNew(DevInfoBean info) {

        ViseLog.i("updateDevInfoNew -------: ");
        if (info == null)
            return;

        byte dev_auto_wash_mode = info.getData_str_wash_mode();
        if (DevInfoBean.dev_auto_wash_mode_open == dev_auto_wash_mode) {

            binding.tvCarWashState.setSelected(true);
            binding.tvCarWashState.setText(R.string.str_label_started);
            binding.switchWash.setChecked(true);

        } else {

            binding.tvCarWashState.setSelected(false);
            binding.tvCarWashState.setText(R.string.str_label_close);
            binding.switchWash.setChecked(false);
        }

        if (info.isLowPower() == true && isAlreadShowAlertDialog_power == false) {

            showLowPowerAlertDialog();
        }

        if (info.isWashModeOpen() == true && isAlreadShowAlertDialog_wash == false) {

            showWashModeOpenAlertDialog();
        }
    }

    /**
     * Once-per-view flags for the two alerts, reset in onDestroyView.
     */
    private boolean isAlreadShowAlertDialog_power = false;
    private boolean isAlreadShowAlertDialog_wash = false;

    /**
     * The whole message is red. An outside tap may close it, since there is no follow-up action.
     */
    private void showLowPowerAlertDialog() {

        AlertDialog.Builder alertDialog_builder = new AlertDialog.Builder(getContext());
        alertDialog_builder.setTitle(R.string.dialog_tip);
        String lowPowerStr = getString(R.string.str_dev_low_power_warning);

        SpannableStringBuilder ssb = new SpannableStringBuilder(lowPowerStr);
        ssb.setSpan(new ForegroundColorSpan(Color.RED), 0, lowPowerStr.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        alertDialog_builder.setMessage(ssb);

        alertDialog_builder.setPositiveButton(R.string.text_confirm, (dialog, which) -> {

            dialog.dismiss();
        });

        AlertDialog alertDialog = alertDialog_builder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();

        isAlreadShowAlertDialog_power = true;
    }

    private void showWashModeOpenAlertDialog() {

        AlertDialog.Builder alertDialog_builder = new AlertDialog.Builder(getContext());
        alertDialog_builder.setTitle(R.string.dialog_warning);
        String prefixStr = getString(R.string.str_dev_wash_mode_open_pre);
        String lowPowerStr = getString(R.string.str_dev_wash_mode_open);

        SpannableStringBuilder ssb = new SpannableStringBuilder(lowPowerStr);
        // prefixStr only gives an offset into the full message. With a 6-character prefix and a
        // 20-character message, the red bold spans cover [5, 20), starting one character before
        // the prefix's length.
        ssb.setSpan(new ForegroundColorSpan(Color.RED), prefixStr.length() - 1, lowPowerStr.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), prefixStr.length() - 1, lowPowerStr.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        alertDialog_builder.setMessage(ssb);

        alertDialog_builder.setPositiveButton(R.string.text_confirm, (dialog, which) -> {

            dialog.dismiss();
        });

        AlertDialog alertDialog = alertDialog_builder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();

        isAlreadShowAlertDialog_wash = true;
    }

    /**
     * exeRes "1" with a cancelled share state dismisses any progress dialog and opens the
     * non-cancelable cancelled dialog. Any other state, or a result other than "1", shows that the
     * share can still be used. "1" with null data returns silently.
     */
    private void onQueryShareDevDetailRes(ExeResBean exeResBean) {

        if (exeResBean != null && exeResBean.exeType.equals(homeViewModel.exeType_query_share_dev_detail)) {

            String res = exeResBean.exeRes;
            if ("0".equals(res)) return;

            if (String.valueOf(1).equals(res)) {
                ShareDevInfo newShareDevInfo = (ShareDevInfo) exeResBean.data;
                if (newShareDevInfo == null) {
                    return;
                }

                if (ShareDevInfo.shareState_cancel.equals(newShareDevInfo.getState())) {

                    dismissDialog();
                    showShareDevCanceledDialog();

                } else {
                    ToastCommon.showToastInCenter(getContext(), getString(R.string.str_share_can_use));
                }

            } else {

                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_share_can_use));
            }
        }
    }

    /**
     * Neither back nor an outside tap closes it, so the cache is cleared only through the confirm
     * button.
     */
    private void showShareDevCanceledDialog() {

        AlertDialog.Builder alertDialog_builder = new AlertDialog.Builder(getContext());
        alertDialog_builder.setTitle(R.string.dialog_tip);
        alertDialog_builder.setMessage(R.string.str_share_dev_canceled);

        alertDialog_builder.setPositiveButton(R.string.text_confirm, (dialog, which) -> {

            dialog.dismiss();

            handleShareDevCanceled();
        });
        alertDialog_builder.setCancelable(false);

        AlertDialog alertDialog = alertDialog_builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    private void handleShareDevCanceled() {

        homeViewModel.shareDevCanceledClearCache();
    }

    /**
     * Any result other than "0" starts the app-version check, whether the bind query succeeded or
     * not. Only "1" with data equal to resCode_check_dev_no_binded opens the unbind dialog.
     */
    private void onQueryDevBindRes(ExeResBean exeResBean) {
        if (exeResBean != null && exeResBean.exeType.equals(homeViewModel.exeType_query_bind_dev_and_check)) {

            String res = exeResBean.exeRes;
            if ("0".equals(res)) return;

            homeViewModel.checkAppVerUpdate();

            if (String.valueOf(1).equals(res)) {
                String obj_res = (String) exeResBean.data;
                if (obj_res == null) {
                    return;
                }
                if (homeViewModel.resCode_check_dev_no_binded.equals(obj_res)) {

                    dismissDialog();
                    showDevUnbindDialog();

                } else {
                    ViseLog.i("home-check app dev bind- ok ");
                }

            } else {
                ViseLog.i("home-check app dev bind- fail: " + res);
            }
        }
    }

    /**
     * Confirm clears the local bind cache and then navigates to the dashboard; requireView() needs
     * the view to still exist when the button is tapped.
     */
    private void showDevUnbindDialog() {

        AlertDialog.Builder alertDialog_builder = new AlertDialog.Builder(getContext());
        alertDialog_builder.setTitle(R.string.dialog_tip);
        alertDialog_builder.setMessage(R.string.str_key_dev_unbind);

        alertDialog_builder.setPositiveButton(R.string.text_confirm, (dialog, which) -> {

            dialog.dismiss();

            homeViewModel.devUnbindClearCache();
            Navigation.findNavController(requireView()).navigate(R.id.navigation_dashboard);
        });
        alertDialog_builder.setCancelable(false);

        AlertDialog alertDialog = alertDialog_builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * A "1" result needs data with a non-empty version. The download file name is that version
     * plus ".apk": version "2.1.0" gives "2.1.0.apk". isForce equal to force_yes picks the forced
     * dialog; anything else gets the normal one.
     */
    private void onCheckAppVerRes(ExeResBean exeResBean) {

        String res = exeResBean.exeRes;
        if (String.valueOf(1).equals(res)) {
            if (exeResBean.data == null) {
                ViseLog.i("home-check app ver fail- data null: ");
                return;
            }

            AppLastVerInfo lastVerInfo_server = (AppLastVerInfo) exeResBean.data;
            if (lastVerInfo_server.getVersion() == null || lastVerInfo_server.getVersion().isEmpty()) {
                ViseLog.i("home-check app ver fail- data version null");
                return;
            }

            String remark = lastVerInfo_server.getRemark();
            String updateDownloadUrl = lastVerInfo_server.getUrl();

            String filename = lastVerInfo_server.getVersion() + ".apk";

            if (AppLastVerInfo.force_yes.equals(lastVerInfo_server.getIsForce())) {

                AppUpdateManager.showUpdateDialogForForce(getActivity(), remark, updateDownloadUrl, filename);
            } else {
                AppUpdateManager.showUpdateDialogForNormal(getActivity(), remark, updateDownloadUrl, filename);
            }

        } else {
            ViseLog.i("home-check app ver fail: " + res);
        }
    }

    /**
     * Starts at -1. The remote-operation click sets it to the button mode; a finished version
     * check sets it to the init mode. Only the button mode shows toasts and opens the remote
     * screen.
     */
    private int getDevInfo_type = -1;

    private final int getDevInfo_type_btn_oper = 0;
    private final int getDevInfo_type_init_oper = 1;

    /**
     * The remote label is selected when the device is not known to be online: true for missing
     * data or an offline device, false for an online one. In init mode, or at -1, nothing else
     * happens.
     */
    private void onGetDevInfoFromCloudRes(ExeResBean exeResBean) {
        if (getDevInfo_type == getDevInfo_type_btn_oper) {
            dismissDialog();
        }

        String res = exeResBean.exeRes;
        if (String.valueOf(1).equals(res)) {
            if (exeResBean.data == null) {
                ViseLog.i("DevRemoteOperate get DevInfo Cloud fail- data null: ");

                if (getDevInfo_type == getDevInfo_type_btn_oper) {
                    ToastCommon.showToastInCenter(getContext(), getString(R.string.str_get_dev_Info_fail) + " -1");
                }

                binding.tvLabelDevRemoteOper.setSelected(true);

                return;
            }

            GetDevResp devInfo_server = (GetDevResp) exeResBean.data;

            ViseLog.i("DevRemoteOperate online-  " + devInfo_server.isOnline());
            binding.tvLabelDevRemoteOper.setSelected(!devInfo_server.isOnline());

            if (getDevInfo_type == getDevInfo_type_btn_oper) {

                if (devInfo_server.isOnline()) {

                    DevRemoteOperActivity.selectedDevInfo = homeViewModel.getCurrentDevInfo().getValue();
                    startActivity(new Intent(getContext(), DevRemoteOperActivity.class));

                } else {

                    ToastCommon.showToastInCenter(getContext(), getString(R.string.str_remote_offline) + " -1");
                }
            }

        } else {

            if (getDevInfo_type == getDevInfo_type_btn_oper) {
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_get_dev_Info_fail) + " -1");
            }

            ViseLog.i("home-check app ver fail: " + res);
        }
    }

    /**
     * timer fires the long-press code 300 ms after the press; timer_cmd_release fires the release
     * code after 5000 ms. Each press creates new Timer instances.
     */
    private Timer timer;

    TimerTask timerTask;

    private Timer timer_cmd_release;

    TimerTask timerTask_cmd_release;

    /**
     * Timer.cancel drops tasks that have not run yet, but a message a task already posted stays in
     * the handler; the touch listener removes those itself. Setting the field to null makes a
     * second cancel a no-op.
     */
    private void cancelTimer() {
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cancelTimer_release() {
        try {
            if (timer_cmd_release != null) {
                timer_cmd_release.cancel();
                timer_cmd_release = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-enables all four buttons. The null check lets it run from BLE callbacks after
     * onDestroyView.
     */
    private void handleBtnOperEnable_actionUp() {
        try {
            if (binding == null) return;

            binding.layoutAutoOpen.setEnabled(true);

            binding.layoutAutoFind.setEnabled(true);

            binding.layoutAutoLock.setEnabled(true);

            binding.layoutAutoTrunk.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears only the selected (pressed) look on all four; the enabled state is left as is.
     */
    private void handleBtnOperEnable_actionCancel() {

        binding.layoutAutoOpen.setSelected(false);

        binding.layoutAutoFind.setSelected(false);

        binding.layoutAutoLock.setSelected(false);

        binding.layoutAutoTrunk.setSelected(false);
    }

    /**
     * Disables all four, including the one just released, while the command is handled;
     * handleBtnOperEnable_actionUp or the operBleExe callbacks turn them back on.
     */
    private void handleBtnOperUnEnable() {

        binding.layoutAutoOpen.setEnabled(false);

        binding.layoutAutoFind.setEnabled(false);

        binding.layoutAutoLock.setEnabled(false);

        binding.layoutAutoTrunk.setEnabled(false);
    }

    /**
     * Disables the other three while one is held, compared by view id. A disabled view does not
     * pass touches to its OnTouchListener, so presses on a second button are ignored until
     * release.
     */
    private void handleBtnOperEnable_actionDown(View v) {

        int length = 4;
        ArrayList<View> views = new ArrayList<View>(length);
        views.add(binding.layoutAutoOpen);
        views.add(binding.layoutAutoFind);
        views.add(binding.layoutAutoLock);
        views.add(binding.layoutAutoTrunk);

        for (View temp : views) {
            if (temp.getId() != v.getId()) {
                temp.setEnabled(false);
            }
        }
    }

    /**
     * The codes for the last touched button, rewritten from the view id on each touch event. The
     * defaults are the open button's set; the lock button, for example, uses press 10, release 11,
     * short 29, long 30.
     */
    private int oper_action_btn_press = 8;
    private int oper_action_btn_release = 9;

    private int oper_action_btn = 27;
    private int oper_action_btn_short = 27;
    private int oper_action_btn_long = 28;

    /**
     * Posts the code as msg.what, so handleOPENOper runs from openHandler's processMessage on the
     * main looper instead of inline.
     */
    private void handleOPENOper_msg(int operType) {
        Message msg = openHandler.obtainMessage();
        msg.what = operType;
        openHandler.sendMessage(msg);
    }

    /**
     * Pauses openHandler first; each exit resumes it, either directly on an early return or from
     * an operBleExe callback. For lock codes 29 and 11 with wash mode open, set-info closes wash
     * mode first, and each outcome of that step, as well as a missing UUID, still leads to
     * operBleExe, so the lock command is sent.
     */
    private void handleOPENOper(int operType) {
        openHandler.pause();

        if (getActivity() == null || !(getActivity() instanceof MainActivity)) {
            openHandler.resume();
            handleBtnOperEnable_actionUp();
            return;
        }

        if (mBluetoothService == null) {
            ToastCommon.showToastInCenter_long(getActivity(), R.string.str_home_bind_bleServerNull);
            openHandler.resume();
            handleBtnOperEnable_actionUp();
            return;
        }

        String devMac = LocalDevInfoManager.getBindDevMac();
        DevInfoBean localRawDevInfo = LocalDevInfoManager.getLocalRawDevInfo();
        // lock commands (short 29, release 11) close wash mode first
        if ((operType == 29 || operType == 11)
                && localRawDevInfo != null && localRawDevInfo.isWashModeOpen()) {

            SetDevInfoNewBean setDevInfoNewBean = new SetDevInfoNewBean();
            setDevInfoNewBean.infoType = 22;
            setDevInfoNewBean.washMode = SetDevInfoNewBean.washMode_close;

            appUUIDBytes = LocalDevInfoManager.getUUID_bytes();
            if (appUUIDBytes == null) {
                ViseLog.i("home GetDevInfo bind  appUUIDBytes null: ");
                operBleExe(operType, devMac);
                return;
            }

            mBluetoothService.setInfo_new(null, devMac, setDevInfoNewBean, appUUIDBytes, new IDeviceSyncCallback() {
                @Override
                public void onSyncComplete() {

                    homeViewModel.updateLocalCurrentRawDevInfo_washMode(SetDevInfoNewBean.washMode_close);

                    operBleExe(operType, devMac);
                }

                @Override
                public void onSyncFail(int errCode) {

                    ViseLog.i("switch wash err: " + errCode);
                    operBleExe(operType, devMac);
                }

                @Override
                public void onSyncFail2(int errCode, byte rspCode) {

                    ViseLog.i("switch wash err: " + rspCode);
                    operBleExe(operType, devMac);
                }

                @Override
                public void onDeviceInfo(DevInfoBean info) {

                }

                @Override
                public void onDeviceVersion(DevVersionBean devVersionBean) {

                }

                @Override
                public void onDeviceUpdating(float percent, String businessError) {

                }

                @Override
                public boolean onDeviceNeedUpdate(String currentVerName) {
                    return false;
                }
            });

        } else {
            //send ble oper command
            operBleExe(operType, devMac);
        }
    }

    /**
     * Each callback resumes openHandler. Success re-enables the buttons and toasts once only for
     * codes in the release or short sets; for other codes the buttons stay as they are until the
     * release path re-enables them. Either failure re-enables the buttons without a toast.
     */
    private void operBleExe(int operType, String devMac) {

        mBluetoothService.execOper(null, devMac, operType, null, null, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {

                openHandler.resume();

                if (AutoKeyBLEAttributes.ble_action_oper_release_sets.contains(operType)
                        || AutoKeyBLEAttributes.ble_action_oper_short_sets.contains(operType)) {
                    ToastCommon.showToastInCenter_once(ZApplication.getAppContext(), R.string.str_home_oper_sendOk);
                    handleBtnOperEnable_actionUp();
                }
            }

            @Override
            public void onSyncFail(int errCode) {

                openHandler.resume();
                handleBtnOperEnable_actionUp();
            }

            @Override
            public void onSyncFail2(int errCode, byte rspCode) {

                openHandler.resume();
                handleBtnOperEnable_actionUp();
                // The response byte is logged as a two-digit hex string.
                ViseLog.i("open oper fail-- errCode_local:" + errCode + " rsp_code:" + HexUtil2.encodeHexStr(new byte[]{rspCode}));
            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }

            @Override
            public void onDeviceUpdating(float percent, String businessError) {

            }

            @Override
            public boolean onDeviceNeedUpdate(String currentVerName) {
                return false;
            }

            @Override
            public void onDeviceInfo(DevInfoBean info) {

            }
        });
    }

    /**
     * True once the 5000 ms release task has run, meaning the release code was already sent; set
     * back to false when the long task runs. ACTION_UP reads it to decide whether a release is
     * still owed.
     */
    private boolean isBtnReleaseActionExe = false;

    /**
     * Moves timer-thread events onto the main thread. what 1 comes from the 300 ms long-press task
     * and what 2 from the 5000 ms release task; obj carries the code read from the fields when the
     * task ran, and both forward it to openHandler.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                isBtnReleaseActionExe = false;
                handleOPENOper_msg((Integer) msg.obj);
            } else if (msg.what == 2) {
                isBtnReleaseActionExe = true;
                handleOPENOper_msg((Integer) msg.obj);
            }
        }
    };

    /**
     * Set on ACTION_DOWN only after the device and connection guards pass; ACTION_UP measures the
     * hold time from it.
     */
    private long btnDownTime = 0L;

    /**
     * Only WashWindowClickType_Switch reverts the switch on abort; the layout type never moved it.
     */
    private int WashWindowClickType_layout = 0;
    private int WashWindowClickType_Switch = 1;

    /**
     * Routes the two local BLE broadcasts registered in registerBleConncetRecv to their handlers.
     */
    private BroadcastReceiver bleDevBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (AutoKeyBLEAttributes.action_broadcast_ble_dev_disconnect.equals(intent.getAction())) {
                onRecvBleDisconnectMsg(intent);
            } else if (AutoKeyBLEAttributes.action_broadcast_ble_dev_connect_init.equals(intent.getAction())) {
                onRecvBleConnectedInitMsg(intent);
            }
        }
    };

    final View.OnTouchListener openBtnOnTouchListener2 = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {

            if (v.getId() == R.id.layout_auto_open) {
                oper_action_btn_press = 8;
                oper_action_btn_release = 9;
                oper_action_btn_short = 27;
                oper_action_btn_long = 28;

            } else if (v.getId() == R.id.layout_auto_find) {
                oper_action_btn_press = 12;
                oper_action_btn_release = 13;
                oper_action_btn_short = 31;
                oper_action_btn_long = 32;

            } else if (v.getId() == R.id.layout_auto_lock) {
                oper_action_btn_press = 10;
                oper_action_btn_release = 11;
                oper_action_btn_short = 29;
                oper_action_btn_long = 30;

            } else if (v.getId() == R.id.layout_auto_trunk) {
                oper_action_btn_press = 14;
                oper_action_btn_release = 15;
                oper_action_btn_short = 33;
                oper_action_btn_long = 34;
            }

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                v.performClick();
                v.setSelected(true);
                handleBtnOperEnable_actionDown(v);

                cancelTimer();
                cancelTimer_release();

                if (!LocalDevInfoManager.isCacheOperDevInfo()) {
                    return true;
                }

                Boolean isConnected = homeViewModel.getDevConnected().getValue();
                if (isConnected != null && !isConnected) {
                    return true;
                }

                btnDownTime = System.currentTimeMillis();
                timer = new Timer();

                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                };
                timer.schedule(timerTask, 300);

                timer_cmd_release = new Timer();
                timerTask_cmd_release = new TimerTask() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }
                };
                timer_cmd_release.schedule(timerTask_cmd_release, 5000);

            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

                v.performClick();
                v.setSelected(false);

                if (!LocalDevInfoManager.isCacheOperDevInfo()) {
                    ToastCommon.showToastInCenter(getActivity(), R.string.str_home_no_dev_cache);
                    Navigation.findNavController(v).navigate(R.id.navigation_dashboard);

                    cancelTimer();
                    cancelTimer_release();
                    handleBtnOperEnable_actionUp();

                    return true;
                }

                Boolean isConnected = homeViewModel.getDevConnected().getValue();
                if (isConnected != null && !isConnected) {
                    ToastCommon.showToastInCenter(getActivity(), R.string.str_home_dev_disconnect);
                    cancelTimer();
                    cancelTimer_release();
                    handleBtnOperEnable_actionUp();
                    return true;
                }

                handleBtnOperUnEnable();

                if ((System.currentTimeMillis() - btnDownTime) < 300) {
                    cancelTimer();
                    cancelTimer_release();
                    handleOPENOper(oper_action_btn_short);
                } else {

                    if (!isBtnReleaseActionExe) {
                        openHandler.sendEmptyMessageDelayed(oper_action_btn_release, 100);
                        cancelTimer_release();
                    } else {
                        handleBtnOperEnable_actionUp();
                    }
                }

            } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                Log.d("openBtnOnTouchListener", "motionEvent : ACTION_CANCEL");
                handleBtnOperEnable_actionUp();
                handleBtnOperEnable_actionCancel();
                return true;
            }

            return false;
        }
    };

    /**
     * Turns a press into codes by hold time. Released before 300 ms sends the short code. Held
     * longer sends the long code at 300 ms and the release code when lifted, or at 5000 ms if
     * still held. Returning true from the guarded paths keeps the gesture so ACTION_UP can report
     * the problem.
     */
    final View.OnTouchListener openBtnOnTouchListener3 = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {

            // The view id picks the code set for the button: for example, the trunk button uses
            // press 14, release 15, short 33, long 34.
            if (v.getId() == R.id.layout_auto_open) {
                oper_action_btn_press = 8;
                oper_action_btn_release = 9;
                oper_action_btn_short = 27;
                oper_action_btn_long = 28;

            } else if (v.getId() == R.id.layout_auto_find) {
                oper_action_btn_press = 12;
                oper_action_btn_release = 13;
                oper_action_btn_short = 31;
                oper_action_btn_long = 32;

            } else if (v.getId() == R.id.layout_auto_lock) {
                oper_action_btn_press = 10;
                oper_action_btn_release = 11;
                oper_action_btn_short = 29;
                oper_action_btn_long = 30;

            } else if (v.getId() == R.id.layout_auto_trunk) {
                oper_action_btn_press = 14;
                oper_action_btn_release = 15;
                oper_action_btn_short = 33;
                oper_action_btn_long = 34;
            }

            // performClick keeps accessibility click handling in step with this custom touch
            // handling; the view is marked selected for its pressed look.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                v.performClick();
                v.setSelected(true);
                handleBtnOperEnable_actionDown(v);

                // Drops timers left from an earlier press before new ones are scheduled.
                cancelTimer();
                cancelTimer_release();

                // With no cached device, or a known disconnect, no timers start; true is returned
                // so the view still gets ACTION_UP, which shows the message.
                if (!LocalDevInfoManager.isCacheOperDevInfo()) {
                    return true;
                }

                Boolean isConnected = homeViewModel.getDevConnected().getValue();
                if (isConnected != null && !isConnected) {
                    return true;
                }

                // Timeline of a press at t = 0: the long code is posted at 300 ms, the release
                // code at 5000 ms, unless ACTION_UP cancels them first.
                btnDownTime = System.currentTimeMillis();
                timer = new Timer();

                timerTask = new TimerTask() {
                    @Override
                    public void run() {

                        Message msg = new Message();
                        msg.what = 1;
                        // Read when the task runs on the timer thread, not when it was scheduled.
                        msg.obj = oper_action_btn_long;
                        handler.sendMessage(msg);
                    }
                };
                timer.schedule(timerTask, 300);

                timer_cmd_release = new Timer();
                timerTask_cmd_release = new TimerTask() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = oper_action_btn_release;
                        handler.sendMessage(msg);
                    }
                };
                timer_cmd_release.schedule(timerTask_cmd_release, 5000);

            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

                v.performClick();
                v.setSelected(false);

                Log.d("openBtnOnTouchListener", "motionEvent : ACTION_UP");

                // On these guard failures both timers are cancelled and the buttons re-enabled, so
                // nothing is sent for this press.
                if (!LocalDevInfoManager.isCacheOperDevInfo()) {
                    ToastCommon.showToastInCenter(getActivity(), R.string.str_home_no_dev_cache);
                    Navigation.findNavController(v).navigate(R.id.navigation_dashboard);

                    cancelTimer();
                    cancelTimer_release();
                    handleBtnOperEnable_actionUp();
                    return true;
                }

                Boolean isConnected = homeViewModel.getDevConnected().getValue();
                if (isConnected != null && !isConnected) {
                    cancelTimer();
                    cancelTimer_release();
                    handleBtnOperEnable_actionUp();

                    // If no attempt is in progress, initBle starts a new connection; otherwise the
                    // user is told a connection is underway.
                    String devMac = LocalDevInfoManager.getBindDevMac();
                    if (ViseBluetooth2.getInstance().isDevConnecting(devMac)) {
                        ToastCommon.showToastInCenter_once(getActivity(), R.string.str_home_try_connecte_dev);
                    } else {
                        ToastCommon.showToastInCenter_once(getActivity(), R.string.str_home_dev_disconnect);
                        initBle();
                    }

                    return true;
                }

                handleBtnOperUnEnable();

                // Held 200 ms: both timers are cancelled, the short code is queued, and the
                // buttons are re-enabled at once.
                if ((System.currentTimeMillis() - btnDownTime) < 300) {

                    cancelTimer();
                    cancelTimer_release();
                    handleOPENOper_msg(oper_action_btn_short);
                    handleBtnOperEnable_actionUp();
                } else {

                    // The long command's message may still wait in the handler; it goes first,
                    // so the release comes after it.
                    if (handler.hasMessages(1)) {
                        handler.removeMessages(1);
                        isBtnReleaseActionExe = false;
                        handleOPENOper_msg(oper_action_btn_long);
                    }
                    // Held 1200 ms: the long code went out at 300 ms, so the release code is
                    // queued now and the 5000 ms task cancelled. Held 6000 ms: the release already
                    // went out, so only the buttons are re-enabled.
                    if (!isBtnReleaseActionExe) {
                        handleOPENOper_msg(oper_action_btn_release);
                        handleBtnOperEnable_actionUp();
                        cancelTimer_release();
                    } else {

                        handleBtnOperEnable_actionUp();
                    }
                }

            } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                Log.d("openBtnOnTouchListener", "motionEvent : ACTION_CANCEL");
                // A cancelled gesture restores the buttons' enabled and selected state and drops
                // the pending long and release commands. No release command is queued from here.
                cancelTimer();
                cancelTimer_release();
                handler.removeMessages(1);
                handleBtnOperEnable_actionUp();
                handleBtnOperEnable_actionCancel();
                return true;
            }

            // Other actions, such as ACTION_MOVE, are left unconsumed.
            return false;
        }
    };

    /**
     * msg.what is the operation code and is handed straight to handleOPENOper. storeMessage
     * returns true for every message.
     */
    PauseHandler openHandler = new PauseHandler(Looper.getMainLooper()) {

        @Override
        protected void processMessage(Message msg) {

            int OPT = msg.what;
            handleOPENOper(OPT);
        }

        @Override
        protected boolean storeMessage(Message message) {
            return true;
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ViseLog.i("home onAttach");
    }

    /**
     * Runs each time the fragment starts, including on return from another activity, to refresh
     * the connection state.
     */
    @Override
    public void onStart() {
        super.onStart();
        initBle();
    }

    /**
     * Three outcomes: no bound MAC marks the device disconnected and sends the user to the
     * dashboard; a connection whose init completed in this fragment binds the service or fetches
     * fresh device info; anything else marks it disconnected and starts the permission check,
     * whose callbacks lead to connecting.
     */
    private void initBle() {

        String mac = LocalDevInfoManager.getBindDevMac();
        if (mac != null && !mac.isEmpty()) {

            State curState = ViseBluetooth2.getInstance().getState(mac);
            if (curState != null) {
                ViseLog.i("initBle: connected state：" + curState.getCode());
            } else {
                ViseLog.i("initBle: connected state：null");
            }

            // isDevInitComplete is a field of this instance and starts false, so a new fragment
            // takes the permission and connect path even when the link is already up.
            if (ViseBluetooth2.getInstance().isConnected(mac) && isDevInitComplete) {
                ViseLog.i("initBle: connected true");
                if (mBluetoothService == null) {
                    try {
                        // Unregisters the broadcasts before binding; the connect path after
                        // binding registers them again.
                        LocalBroadcastManager.getInstance(getContext().getApplicationContext()).unregisterReceiver(bleDevBroadcastReceiver);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    bindService(getContext(), getString(R.string.str_home_try_connecte_dev));
                    ViseLog.i("initBle: bindService");
                } else {
                    ViseLog.i("initBle ok, bindServe ok, getInfo: ");
                    exeGetDevInfoBleCMD(mac);
                }
                homeViewModel.setDevConnected(true);
            } else {
                ViseLog.i("initBle: connected false");
                homeViewModel.setDevConnected(false);
                checkPermissions();
            }

        } else {

            homeViewModel.setDevConnected(false);
            ToastCommon.showToastInCenter(getContext(), R.string.str_home_no_dev_cache);
            Navigation.findNavController(requireView()).navigate(R.id.navigation_dashboard);
        }
    }

    /**
     * Shown together with the cancelable progress dialog through the override below.
     */
    private void showConnectingUI() {
        binding.prgbarConnectLoading.setVisibility(View.VISIBLE);
    }

    private void dismissConnectingUI() {
        if (binding != null)
            binding.prgbarConnectLoading.setVisibility(View.GONE);
    }

    /**
     * Confirm opens location settings through launcher_location_server; the integer input is
     * ignored by the contract. A launch failure or cancel shows the not-open toast.
     */
    private void showEnableLocationDialog(Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.dialog_tip);
        builder.setMessage(R.string.gps_for_bluethooth);
        builder.setPositiveButton(R.string.text_confirm, (dialog, which) -> {

            try {
                launcher_location_server.launch(123);
            } catch (Exception e) {
                e.printStackTrace();
                ToastCommon.showToastInCenter(getContext(), R.string.local_server_not_open);
            }
            dialog.dismiss();
        });
        builder.setNegativeButton(R.string.text_cancel, (dialog, which) -> {

            ToastCommon.showToastInCenter(getContext(), R.string.local_server_not_open);
            dialog.dismiss();
        });
        builder.setCancelable(false);

        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /******************************************************
     * permission check and tool
     ******************************************************/

    @Override
    public void onPermissionGranted(String permission) {
    }

        /**
         * Registered in a field initializer, so during construction, before the fragment is
         * created as registerForActivityResult requires. The Boolean comes from
         * OpenGPSResultContract, which checks location state itself; true re-runs the permission
         * check.
         */
        ActivityResultLauncher<Integer> launcher_location_server = registerForActivityResult(new OpenGPSResultContract(), new ActivityResultCallback<Boolean>() {

            @Override
            public void onActivityResult(Boolean enable) {
                if (enable) {
                    checkPermissions();
                } else {
                    ToastCommon.showToastInCenter(getContext(), R.string.local_server_not_open);
                }

            }
        });

        /**
         * Same pattern for the adapter: the Boolean is whether the adapter is enabled after the
         * system request returns, and true re-runs the permission check.
         */
        ActivityResultLauncher<Integer> launcher_BlueTooth = registerForActivityResult(new OpenBlueToothResultContract(), new ActivityResultCallback<Boolean>() {


            @Override
            public void onActivityResult(Boolean enable) {
                if (enable) {
                    checkPermissions();
                    ToastCommon.showToastInCenter(getContext(), R.string.local_BlueTooth_open);
                } else {
                    ToastCommon.showToastInCenter(getContext(), R.string.local_BlueTooth_not_open);
                }

            }
        });

    /**
     * The Integer input is unused. parseResult ignores the result code and intent and reports
     * whether location is enabled once the settings screen returns.
     */
    class OpenGPSResultContract extends ActivityResultContract<Integer, Boolean> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Integer input) {
            return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        }

        @Override
        public Boolean parseResult(int i, @Nullable Intent intent) {
            return BleUtil.isLocationEnable(getContext());
        }
    }

    /**
     * parseResult ignores the result code and reads the adapter's enabled state directly.
     */
    class OpenBlueToothResultContract extends ActivityResultContract<Integer, Boolean> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Integer input) {
            return new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        }

        @Override
        public Boolean parseResult(int i, @Nullable Intent intent) {
            BluetoothManager bluetoothManager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
            return bluetoothManager.getAdapter().isEnabled();
        }
    }

    /******************************************************
     * permission check and tool end
     ******************************************************/

    @Override
    protected void handleBindServerOK() {

        // On bind success the binding progress dialog is dismissed before the connect preparation
        // starts.
        dismissDialog();

        connectBleDevPrepareOK();
    }

    /**
     * With the adapter off, the device is marked disconnected and the user is asked to enable
     * Bluetooth; that result re-runs checkPermissions. With it on, the service is bound first if
     * needed, otherwise the connect starts at once.
     */
    @Override
    public void onAllPermissionGranted(String[] permissions) {
        super.onAllPermissionGranted(permissions);

        ViseLog.i("on permission : " + mBluetoothService);

        final BluetoothAdapter mBluetoothAdapter = ((BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE))
                .getAdapter();

        if (!mBluetoothAdapter.isEnabled()) {
            homeViewModel.setDevConnected(false);
            try {
                launcher_BlueTooth.launch(456);
            } catch (Exception e) {
                e.printStackTrace();

                ToastCommon.showToastInCenter(getContext(), R.string.local_BlueTooth_not_open);
            }

        } else {
            if (mBluetoothService == null) {
                bindService(getContext(), getString(R.string.str_home_try_connecte_dev));
            } else {
                connectBleDevPrepareOK();
            }
        }
    }

    /**
     * Each denied permission is shown by its string resource from ConfigUtil.permissionNotifyStr,
     * or by its raw name, quoted and comma-separated. For A and B the loop builds ` "A", "B",` and
     * the last comma is removed, giving ` "A", "B"`.
     */
    @Override
    public void onNotAllPermissionGranted(String[] permissions) {
        super.onNotAllPermissionGranted(permissions);
        if (permissions != null && permissions.length > 0) {

            StringBuilder sb = new StringBuilder();
            for (String item : permissions) {
                Integer resID = ConfigUtil.permissionNotifyStr.get(item);
                sb.append(" \"");
                if (resID != null) {
                    sb.append(getString(resID));
                } else {
                    sb.append(item);
                }
                sb.append("\"");
                sb.append(",");
            }
            sb.deleteCharAt(sb.lastIndexOf(","));

            showPermissionNotAllGrantedNotifyDialog(getString(R.string.str_permission_not_granted_notify, sb));

        } else {
            showPermissionNotAllGrantedNotifyDialog(getString(R.string.str_permission_not_granted_notify, ""));
        }
    }

    /**
     * Neither back nor an outside tap closes it; only the acknowledge button does.
     */
    private void showPermissionNotAllGrantedNotifyDialog(String msg) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.dialog_tip);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.dialog_btn_know, (dialog, which) -> dialog.dismiss());
        builder.setCancelable(false);

        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }


    /**
     * Shared by the connect, set-info and get-info paths, each of which reloads it from
     * LocalDevInfoManager first, except the BluetoothStateReceiver path, which uses the value
     * already held.
     */
    private byte[] appUUIDBytes;

    /**
     * Loads appUUIDBytes before execInitAndConnectedByMac, which passes that field to
     * scanAndConnectForInit. Without a service only the broadcasts are re-registered; without a
     * UUID a toast is shown and no connect starts.
     */
    private void connectBleDevPrepareOK() {

        if (mBluetoothService == null) {
            registerBleConncetRecv();
            return;
        }

        appUUIDBytes = LocalDevInfoManager.getUUID_bytes();
        if (appUUIDBytes == null) {
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_current_userinfo_null);
            return;
        }

        execInitAndConnectedByMac();
    }

    /**
     * True while a connect attempt is running. The disconnect broadcast handler shows its toast
     * only when this is false, so a failed attempt is reported once, by onInitFail.
     */
    private boolean isNeedToastDisconntMsg = false;

    /**
     * Drops queued operation codes and resumes openHandler before connecting. The MAC comes from
     * the tag_connected_dev_mac preference; if it is missing the attempt ends at once.
     */
    public void execInitAndConnectedByMac() {

        ViseLog.i("execInitAndConnectedByMac-------");
        isNeedToastDisconntMsg = true;
        showProgressDialog_cancelable(getString(R.string.str_home_try_connecte_dev));
        clearBLEOperHandler();

        final String devMac = PreferencesUtil.getInstance(ZApplication.getAppContext()).gPrefStringValue(ConstantConfig.tag_connected_dev_mac);
        final GetDevResp selectedDevInfo = LocalDevInfoManager.getLocalCurrentAutoInfo();

        if (devMac == null || devMac.isEmpty()) {
            dismissDialog();
            isNeedToastDisconntMsg = false;
            registerBleConncetRecv();
            return;
        }

        mBluetoothService.scanAndConnectForInit(devMac, appUUIDBytes, new IDeviceInitCallback() {

            // Marks init complete so a later initBle takes the connected branch. The raw JSON is
            // saved before parsing and the ViewModel reloads it, so a parse failure below still
            // leaves the new info cached.
            @Override
            public void onInitComplete(String rawDevStr) {

                isNeedToastDisconntMsg = false;
                isDevInitComplete = true;

                if (mBluetoothService == null) {
                    dismissDialog();
                    return;
                }

                mBluetoothService.setInitCallback(null);

                dismissDialog();
                registerBleConncetRecv();
                ToastCommon.showToastInCenter_once2(getContext(), R.string.ble_connect_ok);

                LocalDevInfoManager.saveRawDevInfo(rawDevStr);
                homeViewModel.setDevConnected(true);
                homeViewModel.updateLocalCurrentRawDevInfo();

                try {
                    Gson gson = new Gson();
                    DevInfoBean devInfoBean = gson.fromJson(rawDevStr, DevInfoBean.class);

                    DevVersionBean locAutoVer = devInfoBean.getDevVersionBean();
                    if (locAutoVer != null) {
                        LocalDevInfoManager.saveLocalCurrentAutoVer(locAutoVer);

                        // Firmware app version below 84 opens the forced-update dialog and skips
                        // the background-reconnect setup: 83 shows the dialog, 84 lets the
                        // auto-sense value decide. The version is sent to the cloud in both cases.
                        if (locAutoVer.data_str_app_ver < 84) {

                            ViseLog.i("firmware ver low, need update force!!!!");
                            ViseLog.i("current ver: " + locAutoVer.data_str_app_ver);
                            showFirmUpdateDialogForForce_ver84();
                        } else {
                            ViseLog.i("firmware ver ok!!!!");

                            // A closed auto-sense value removes the MAC from the stored and
                            // in-memory background-reconnect sets; any other value adds it to
                            // both.
                            if (DevInfoBean.dev_auto_sense_type_close == (char) devInfoBean.getData_str_auto_sense()) {
                                LocalDevInfoManager.removeConfigDevCanReconnectBackground(devMac);
                                DevConnectManager.removeCanReconnectDevsInCache(devMac);
                            } else {
                                LocalDevInfoManager.configDevCanReconnectBackground(devMac);
                                DevConnectManager.addCanReconnectDevsInCache(devMac);
                            }
                        }

                        sendDevVersion2Cloud(selectedDevInfo, locAutoVer);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                checkBatteryIgnoreSetting();
            }

            // Marks init incomplete. The failure toast and battery check appear only while the
            // attempt flag is set; the data-length error gets a long toast with its mapped text,
            // other codes the generic failure text. The device ends up marked disconnected in
            // either case.
            @Override
            public void onInitFail(int errCode, int serverCode) {
                isDevInitComplete = false;

                ViseLog.i("connect faile------- " + errCode);
                if (mBluetoothService == null) {
                    homeViewModel.setDevConnected(false);
                    dismissDialog();
                    return;
                }

                mBluetoothService.setInitCallback(null);
                registerBleConncetRecv();
                if (isNeedToastDisconntMsg) {

                    if (errCode == BleErrorCode.ble_base_decProtocol_errorCode_DATA_LEN_INVAID) {

                        ToastCommon.showToastInCenter_once2_long(getContext(), ApiDataStateCode.getErrorCodeStr(getContext(), errCode + ""));
                    } else {

                        ToastCommon.showToastInCenter_once2(getContext(), R.string.ble_connect_fail);
                    }
                    checkBatteryIgnoreSetting();
                }

                dismissDialog();
                homeViewModel.setDevConnected(false);
            }

            @Override
            public void onDeviceVersion2(byte ver1, byte ver2, byte ver3) {

            }
        });
    }

    /**
     * Skipped offline. The request carries the cloud id of the device read when the connect
     * started and the firmware's devVerStr2.
     */
    private void sendDevVersion2Cloud(GetDevResp selectedDevInfo, DevVersionBean locAutoVer) {

        if (!NetUtils.isNetworkConnected(getContext())) {

            ViseLog.i("send ver 2 cloud-- net not available ");
            return;
        }

        SendDevVersionRequest devVersionRequest = new SendDevVersionRequest();
        devVersionRequest.setId(selectedDevInfo.getId());
        devVersionRequest.setVersion(locAutoVer.devVerStr2);

        homeViewModel.sendDevVersion2Cloud(devVersionRequest);
    }

    /**
     * Asks only when at least one device is set to reconnect in the background and the app is not
     * already exempt from battery optimizations.
     */
    private void checkBatteryIgnoreSetting() {
        if (getContext() == null) {
            return;
        }

        HashSet<String> configed = LocalDevInfoManager.getConfigCanReconnectDevs();
        if (configed == null || configed.isEmpty()) {
            return;
        }

        boolean isIgnor = AndroidUtils.isIgnoringBatteryOptimizations(getContext());
        ViseLog.i("isIgnoringBatteryOptimizations------- " + isIgnor);
        if (isIgnor == false) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.dialog_title_notify);
            builder.setMessage(R.string.str_request_add_battery_ignor_list);
            builder.setPositiveButton(R.string.text_confirm, (dialog, which) -> {

                try {
                    AndroidUtils.requestIgnoreBatteryOptimizations(getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            builder.setNegativeButton(R.string.text_cancel, (dialog, which) -> {
                dialog.dismiss();
            });

            AlertDialog alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
        }
    }

    /******************************************************
     * Force dialog
     ******************************************************/
    private AlertDialog alertDialog_force_update = null;

    /**
     * Needs an attached activity. A dialog still showing from an earlier connect is dismissed
     * first, so repeated connects do not stack them. Update now opens ConfigActivity with the
     * home-update start type and OTA type 1; later only closes it.
     */
    public void showFirmUpdateDialogForForce_ver84() {

        Context context = getActivity();
        if (context == null) {
            return;
        }

        if (alertDialog_force_update != null && alertDialog_force_update.isShowing()) {
            alertDialog_force_update.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.aar_update_confirm);
        builder.setMessage(R.string.upate_force_for_firmware);

        builder.setPositiveButton(R.string.update_immediately, (dialog, which) -> {

            dialog.dismiss();

            Intent intent = new Intent(context, ConfigActivity.class);
            intent.putExtra(ConstantConfig.tag_configFragment_start_type, ConstantConfig.tag_configFragment_start_type_home_update);
            intent.putExtra(ConstantConfig.tag_configFragment_OTA_TYPE, 1);
            context.startActivity(intent);
        });
        builder.setNegativeButton(R.string.update_later, (dialog, which) -> {

            dialog.dismiss();
        });

        builder.setCancelable(false);
        alertDialog_force_update = builder.create();
        alertDialog_force_update.setCanceledOnTouchOutside(false);
        alertDialog_force_update.show();
    }

    /******************************************************
     * Force dialog end
     ******************************************************/

    private void onRecvBleDisconnectMsg(Intent intent) {

        // When visible: broadcasts for other MACs return early, and for the current MAC the toast
        // shows unless a connect attempt is running, then the device is marked disconnected. When
        // not visible the cleanup below runs for any MAC. It resets init, drops queued codes and
        // clears the handshake.
        ViseLog.i("onRecv disconnect msg :  " + isUserCanSee);

        if (isUserCanSee == true) {

            String mac = intent.getStringExtra(AutoKeyBLEAttributes.broadcast_ble_dev_disconnect_mac_tag);

            if (!currentDevMac.equals(mac)) {
                ViseLog.i("disconnect dev not current UI use :  " + mac);
                return;
            }

            if (isNeedToastDisconntMsg == false) {
                ToastCommon.showToastInCenter_once2(getContext(), R.string.ble_connect_fail);
            }
            homeViewModel.setDevConnected(false);
        }

        isDevInitComplete = false;

        clearBLEOperHandler();
        if (mBluetoothService != null) {
            mBluetoothService.clearHandShakeOpt();
        }
    }

    /**
     * The MAC is read with the same extra key the disconnect broadcast uses. Only a visible screen
     * and a matching MAC mark the device connected.
     */
    private void onRecvBleConnectedInitMsg(Intent intent) {

        ViseLog.i("onRecv connected msg :  " + isUserCanSee);

        if (isUserCanSee == true) {

            String mac = intent.getStringExtra(AutoKeyBLEAttributes.broadcast_ble_dev_disconnect_mac_tag);

            if (!currentDevMac.equals(mac)) {
                ViseLog.i("connected dev not current UI use :  " + mac);
                return;
            }
            homeViewModel.setDevConnected(true);
        }
    }

    /**
     * Null until the current-device observer first fires.
     */
    private String currentDevMac;

    /**
     * after connected init, call this method to get dev info from Device
     */
    private void exeGetDevInfoBleCMD(String devMac) {

        // Needs a bound service and the user UUID; either missing just logs and returns. Only
        // onDeviceInfo does work; the other callbacks log.
        if (mBluetoothService == null) {

            ViseLog.i("home GetDevInfo bind null: ");
            return;
        }

        appUUIDBytes = LocalDevInfoManager.getUUID_bytes();
        if (appUUIDBytes == null) {
            ViseLog.i("home GetDevInfo bind  appUUIDBytes null: ");
            return;
        }

        BluetoothLeDevice bindedDevice = mBluetoothService.searchConnectedDevice2(devMac);
        mBluetoothService.getBleDevInfoWithUUID(bindedDevice, devMac, appUUIDBytes, new IDeviceSyncCallback() {

            @Override
            public void onSyncComplete() {
                ViseLog.i(" getBleDevInfo Complete: ");
            }

            @Override
            public void onSyncFail(int errCode) {

                ViseLog.i("getInfo cmd err: " + errCode);
            }

            @Override
            public void onSyncFail2(int errCode, byte rspCode) {

                ViseLog.i("getInfo cmd err: " + rspCode);
            }

            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {

                // The version bean is taken from the cached raw info first, then from the
                // separately saved version; with neither, the info is saved without one. The
                // result is stored as JSON and the ViewModel reloads it.
                DevInfoBean rawDevInfoBean = LocalDevInfoManager.getLocalRawDevInfo();
                DevVersionBean localSavedDevVerBean = LocalDevInfoManager.getLocalCurrentAutoVer();

                //repair verBean
                if (rawDevInfoBean != null && rawDevInfoBean.getDevVersionBean() != null) {
                    devInfoBean.setDevVersionBean(rawDevInfoBean.getDevVersionBean());
                } else if (localSavedDevVerBean != null) {
                    devInfoBean.setDevVersionBean(localSavedDevVerBean);
                }

                String rawDevStr = new Gson().toJson(devInfoBean);

                LocalDevInfoManager.saveRawDevInfo(rawDevStr);
                homeViewModel.updateLocalCurrentRawDevInfo();
            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }

            @Override
            public void onDeviceUpdating(float percent, String businessError) {

            }

            @Override
            public boolean onDeviceNeedUpdate(String currentVerName) {
                return false;
            }
        });
    }

    /**
     * Set by the init callbacks and cleared by the disconnect broadcast; initBle needs it true,
     * together with a live connection, to skip reconnecting.
     */
    private boolean isDevInitComplete = false;

    /**
     * Every cancelable progress dialog also shows the inline connecting bar, and every
     * dismissDialog in this class hides it again.
     */
    @Override
    public void showProgressDialog_cancelable(String message) {
        super.showProgressDialog_cancelable(message);

        showConnectingUI();
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        dismissConnectingUI();
    }

    /**
     * The order matters: queued codes, timers and handler messages are stopped before the service
     * is unbound and binding cleared, so no pending command runs against a dead view. The alert
     * flags reset so the next view can show them again. Setting the raw info LiveData to null
     * makes the next view's observer receive null, which updateDevInfoNew ignores.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        clearBLEOperHandler();
        cancelTimer();
        cancelTimer_release();
        handler.removeCallbacksAndMessages(null);
        unbindService_fragment();
        binding = null;
        isAlreadShowAlertDialog_power = false;
        isAlreadShowAlertDialog_wash = false;
        ViseLog.i("onDestroyView " + getActivity());

        try {
            LocalBroadcastManager.getInstance(getContext().getApplicationContext()).unregisterReceiver(bleDevBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ToastCommon.cancelToastForOnce();
        homeViewModel.getCurrentRawDevInfoNew().setValue(null);

        if (bluetoothStateReceiver != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; that case is caught here.
                getActivity().unregisterReceiver(bluetoothStateReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Drops queued operation codes and then resumes openHandler, so a pause left by an unfinished
     * command does not block later presses. Called before connecting, on disconnect and in
     * onDestroyView.
     */
    private void clearBLEOperHandler() {
        try {
            openHandler.clearMessage();
            openHandler.resume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
