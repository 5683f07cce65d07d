/*
 * Base fragment for screens that use the Bluetooth LE service. `bindService` starts the binding;
 * once the system connects, `mBluetoothService` is set and the `handleBindServerOK` hook runs, and
 * `unbindService_fragment` releases it. `checkBluetooth` checks location, the adapter and the
 * runtime permissions in that order. Permissions are requested with code 12, and the outcome comes
 * back through `onRequestPermissionsResult` into the three permission hooks. A blocking progress
 * dialog and a cancelable one are closed together by `dismissDialog`, which a main-looper handler
 * also calls when message 6 fires after `sendDialogShowTimeout`.
 */
package com.yy.autokey.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.autokey.ble.AutoKeyBLEService;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.multidev.ViseBluetooth2;
import com.vise.baseble.utils.BleUtil;
import com.vise.log.ViseLog;
import com.yy.autokey.R;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.view.TitlePop;
import com.yy.base.utils.ToastCommon;

import java.util.ArrayList;
import java.util.List;

public class BaseBleFragment extends BaseFragment {

    /**
     * Null until `onServiceConnected` runs, and null again after a disconnect or
     * `unbindService_fragment`, so subclasses must check it before each use.
     */
    protected AutoKeyBLEService mBluetoothService;//蓝牙服务

    /**
     * Android delivers these callbacks on the main thread, after `bindService` has already
     * returned.
     */
    private ServiceConnection mFhrSCon = new ServiceConnection() {

        public void onServiceConnected(ComponentName className, IBinder rawBinder) {
            // The cast relies on `AutoKeyBLEService` handing back its `BluetoothBinder` from
            // binding.
            mBluetoothService = ((AutoKeyBLEService.BluetoothBinder) rawBinder).getService();
            ViseLog.i("onServiceConnected ob: ");
            handleBindServerOK();

        }

        public void onServiceDisconnected(ComponentName classname) {
            ViseLog.i("onServiceDisconnected ob: ");
            mBluetoothService = null;
            // A lost service ends any pending operation, so both progress dialogs are closed.
            dismissDialog();
        }
    };
    private TitlePop blePermissionPop;
    /**
     * Holds the return of `Context.bindService`. True means an unbind is owed even if the service
     * has not connected yet.
     */
    private boolean isServiceBound;

    /**
     * Unlike `progressDialog`, the user can close this one with back or a touch outside it.
     */
    protected ProgressDialog progressDialog_cancelable;//可以手动关闭


    //蓝牙服务绑定成功，可以执行一些操作了
    protected void handleBindServerOK() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // `super.onCreateView` below creates `progressDialog` again, so the instance built here is
        // replaced; both are non-cancelable.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog_cancelable = new ProgressDialog(getContext());
        progressDialog_cancelable.setCancelable(true);
        progressDialog_cancelable.setCanceledOnTouchOutside(true);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void showProgressDialog(String txt) {
        ViseLog.i("showProgressDialog---");
        if (progressDialog == null) {
            ViseLog.i("dialog null");
            return;
        }
        // The message is set before the showing check, so calling this while the dialog is open
        // updates its text in place.
        progressDialog.setMessage(txt);
        // Already showing: `show` is skipped so the dialog is not shown twice.
        if (progressDialog.isShowing()) {

        } else {
            ViseLog.i("showProgressDialog--- real show ");
            progressDialog.show();
        }
    }

    //cancelable
    public void showProgressDialog_cancelable(String txt) {
        ViseLog.i("showProgressDialog_cancelable---");
        if (progressDialog_cancelable == null) {
            ViseLog.i("dialog null");
            return;
        }
        progressDialog_cancelable.setMessage(txt);
        if (progressDialog_cancelable.isShowing()) {

        } else {
            progressDialog_cancelable.show();
        }
    }


    @Override
    public void dismissDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                ViseLog.i("dismissDialog  dismiss ---  ");
                progressDialog.dismiss();
            }
        }
        if (progressDialog_cancelable != null) {
            if (progressDialog_cancelable.isShowing()) {
                progressDialog_cancelable.dismiss();
            }
        }

    }

    /**
     * The call returns at once; the service arrives later in `onServiceConnected`.
     * `BIND_AUTO_CREATE` starts the service if it is not running. A null context leaves
     * `isServiceBound` unchanged.
     */
    public void bindService(Context context, String mac) {
        if (context == null) {
            return;
        }
        Intent in = new Intent(context, AutoKeyBLEService.class);
        isServiceBound = context.bindService(in, mFhrSCon, Context.BIND_AUTO_CREATE);
    }

    /**
     * Unbinds whenever bindService bound, connected or not; an exception from unbinding is printed
     * and swallowed.
     */
    public void unbindService() {
        // When the fragment has no context any more, nothing is unbound and `isServiceBound` stays
        // true.
        try {
            if (getContext() != null) {
                if (isServiceBound) {
                    getContext().unbindService(mFhrSCon);
                    isServiceBound = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Called once per granted permission, both from `checkPermissions` and from a request result.
     */
    public void onPermissionGranted(String permission) {

    }

    public void onAllPermissionGranted(String[] permiss) {

    }

    public void onNotAllPermissionGranted(String[] permiss) {

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 12) {
            // Empty results, as when the request is interrupted, call no hook at all.
            if (grantResults.length > 0) {
                ViseLog.i("PermissionsResult: " + grantResults.length);
                boolean isAll = true;
                // Example: results `[GRANTED, DENIED]` call `onPermissionGranted` for the first
                // permission, then `onNotAllPermissionGranted` with the whole requested array, not
                // only the denied entry.
                for (int i = 0; i < grantResults.length; ++i) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        isAll = false;
                    } else {
                        onPermissionGranted(permissions[i]);
                    }
                }
                ViseLog.i("PermissionsResult: " + isAll);
                if (isAll) {
                    onAllPermissionGranted(permissions);
                } else {
                    onNotAllPermissionGranted(permissions);
                }
            }
        }
    }

    /**
     * Fine location always, plus scan and connect on Android 12 and later.
     */
    private static String[] blePermissions() {

        String[] permissions;

        permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        // From Android 12 (API 31, `S`) on, the scan and connect permissions are added to fine
        // location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ViseLog.i("PermissionsResult: larger code-S");
            //新的蓝牙链接特别声明
            permissions = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT

            };
        }
        return permissions;
    }

    /**
     * Checks blePermissions(); granted ones fire onPermissionGranted at once.
     */
    public void checkPermissions() {

        // Example on Android 12 with location granted and scan and connect missing:
        // `onPermissionGranted` fires for location, and the dialog opens with `[BLUETOOTH_SCAN,
        // BLUETOOTH_CONNECT]`; `onAllPermissionGranted` is not called.
        String[] permissions = blePermissions();

        List<String> permissionDeniedList = new ArrayList<>();
        for (String permission : permissions) {
            // `getActivity()` must be non-null here, so this needs the fragment to be attached.
            int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), permission);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted(permission);
            } else {
                permissionDeniedList.add(permission);
            }
        }

        if (!permissionDeniedList.isEmpty()) {
            // Instead of requesting straight away, a dialog explains the need; the request is made
            // only when the user taps allow.
            showBleDialog(getString(R.string.ble_ssid_permission), permissionDeniedList);
        } else {
            onAllPermissionGranted(permissions);
        }

    }

    /**
     * Checks run in order (location service on, then Bluetooth adapter on, then permissions), and
     * the first failure shows its toast and returns false.
     */
    public boolean checkBluetooth() {
        if (!BleUtil.isLocationEnable(getContext())) {//定位服务是否开启
            ToastCommon.showToastInCenter(getContext(), R.string.local_server_not_open);
            return false;
        } else {
            BluetoothManager bluetoothManager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
            if (!mBluetoothAdapter.isEnabled()) {
                ToastCommon.showToastInCenter(getContext(), R.string.local_BlueTooth_not_open);
                return false;
            }
            // False from here means a permission request has just been started, and its answer
            // comes later through the hooks.
            return checkPermissions2();
        }

    }


    /**
     * Checks blePermissions(). When one is missing it starts request 12 and returns false; the
     * outcome arrives in onRequestPermissionsResult.
     */
    public boolean checkPermissions2() {
        // Unlike `checkPermissions`, this shows no explanation dialog and calls no hook when all
        // are granted. On a miss it requests the full list, including permissions already granted.
        boolean isPermissionOK = true;
        String[] permissions = blePermissions();
        for (String permission : permissions) {
            int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), permission);
            // Stops at the first denied permission; one is enough to trigger the request.
            if (permissionCheck == PackageManager.PERMISSION_DENIED) {
                isPermissionOK = false;
                break;
            }
        }
        if (isPermissionOK) {
            return true;
        } else {
            //没有则请求
            requestPermissions(permissions, 12);
        }
        return false;
    }

    /**
     * True only when `mac` is non-empty, equals the stored bound MAC, and `ViseBluetooth2` reports
     * that device connected. Example: bound "A", `mac` "A", link down gives false.
     */
    protected boolean isDevConnected(String mac) {


        if (mac != null && !mac.isEmpty()) {
            String macBind = LocalDevInfoManager.getBindDevMac();
            if (macBind != null && !macBind.isEmpty()) {
                return macBind.equals(mac)&& ViseBluetooth2.getInstance().isConnected(mac);
            }
        }
        return false;
    }

    /**
     * This overload never checks the link state. It is true when the service is non-null and `mac`
     * equals the bound MAC.
     */
    protected boolean isDevConnected(AutoKeyBLEService ble, String mac) {
//服务不为null

        if (ble != null && mac != null && !mac.isEmpty()) {
            //是否绑定了设备

            String macBind = LocalDevInfoManager.getBindDevMac();
            if (macBind != null && !macBind.isEmpty()) {
                //绑定的是同一个
                return macBind.equals(mac);
            }
        }
        return false;
    }


    @Override
    public RecyclerView.ItemDecoration getRecyclerViewDivider(Context context, int resid) {
        DividerItemDecoration dividerInfo = new DividerItemDecoration(context, RecyclerView.VERTICAL);
        dividerInfo.setDrawable(getResources().getDrawable(resid));
        return dividerInfo;
    }

    /**
     * Simple dismissible tip dialog. This variant takes a string resource id;
     * `showNoticeDialog_txt` takes ready text.
     */
    public void showNoticeDialog(int msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.dialog_tip);
        builder.setMessage(msg);

        //设置确定按钮
        builder.setPositiveButton(R.string.text_confirm, (dialog, which) -> {
            //关闭提示框
            dialog.dismiss();
        });

        //创建并显示对话框
        AlertDialog dialog = builder.create();

        dialog.setCancelable(true);
        dialog.show();

    }

    public void showNoticeDialog_txt(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.dialog_tip);
        builder.setMessage(msg);

        //设置确定按钮
        builder.setPositiveButton(R.string.text_confirm, (dialog, which) -> {
            //关闭提示框
            dialog.dismiss();
        });

        //创建并显示对话框
        AlertDialog dialog = builder.create();

        dialog.setCancelable(true);
        dialog.show();

    }

    /**
     * An explicit unbind does not trigger `onServiceDisconnected`, so the service reference is
     * cleared here. It is cleared only when `isServiceBound` was true.
     */
    public void unbindService_fragment() {


        if (isServiceBound) {
            ViseLog.i("unbind service not null " + this);
            unbindService();
            mBluetoothService = null;
        }
    }

    //检查设备是否正在连接
    public boolean checkAndNoticeDevIsConnecting(String mac) {
        // Returns true and shows a toast when `ViseBluetooth2` reports the device mid-connection,
        // letting callers stop before starting a second attempt.
        if (ViseBluetooth2.getInstance().isDevConnecting(mac)) {
            ToastCommon.showToastInCenter_once(getActivity(), R.string.str_home_try_connecte_dev);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A pending dialog timeout must not reach the dialogs of a view that is gone.
        removeDialogTimeoutHandler();
        ViseLog.i("onDestroyView " + this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ViseLog.i("onDestroy " + this);
    }

    private BluetoothLeDevice deviceConnected;

    /**
     * Runs on the main looper so the timeout may touch the dialogs. Message 6 is the dialog
     * timeout, and other codes are only logged.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            ViseLog.i("blue handleMessage>>>>>>   " + msg.what);
            if (msg.what == 6) {
                dismissDialog();
            }

            msg.obj = null;

        }

    };

    /**
     * `time` is in milliseconds. Example: `showProgressDialog` then `sendDialogShowTimeout(10000)`
     * closes both dialogs 10 s later unless `removeDialogTimeoutHandler` runs first. Each call
     * queues another message, and one `removeMessages(6)` clears them all.
     */
    public void sendDialogShowTimeout(int time) {
        if (handler == null) {
            return;
        }
        Message message = handler.obtainMessage(6);
        handler.sendMessageDelayed(message, time);
    }

    public void removeDialogTimeoutHandler() {
        if (handler != null) {
            handler.removeMessages(6);
        }
    }

    /**
     * One `TitlePop` is reused. The listener is set again on each call, so allow always requests
     * the latest denied list.
     */
    private void showBleDialog(String txt, List<String> permissionDeniedList) {

        if (blePermissionPop == null) {
            blePermissionPop = new TitlePop();
        }
        blePermissionPop.setTitle(txt);

        blePermissionPop.show(getActivity().getSupportFragmentManager(), "ble_dialog");
        blePermissionPop.setButtonListener(new TitlePop.ClickListener() {
            @Override
            public void allowClick() {
                // The hook runs before the request, which asks only for the permissions found
                // missing, with code 12.
                checkPermissions_onHaveDeny();
                String[] permissionDeniedListStrings = permissionDeniedList.toArray(new String[permissionDeniedList.size()]);
                requestPermissions(permissionDeniedListStrings, 12);
            }

            @Override
            public void denyClick() {
                // Deny only closes the dialog and calls no permission hook.
                if (blePermissionPop != null) {
                    blePermissionPop.dismiss();
                }

            }
        });
    }

    /**
     * Hook run when the user agrees in the permission dialog, just before the system request.
     */
    protected void checkPermissions_onHaveDeny() {

    }
}
