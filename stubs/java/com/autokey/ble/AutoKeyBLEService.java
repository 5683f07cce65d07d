// Stand-in for the key's BLE library (com.autokey.ble, not served by any registry) and for the key
// itself (a device, not rebuilt): a bound Service that answers for the simulated keys of
// keys.json without touching Bluetooth. Linking a key, its commands and scans answer through the
// callbacks on the main thread, change the simulated state they touch, and link changes go out as
// the LocalBroadcasts and ViseBluetooth2 states that the app reads.
package com.autokey.ble;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.autokey.ble.bean.DevConfigBean;
import com.autokey.ble.bean.GenWriteReqDataBean;
import com.autokey.ble.bean.SetDevInfoNewBean;
import com.google.gson.Gson;
import com.vise.baseble.common.State;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.multidev.ViseBluetooth2;

import java.nio.charset.StandardCharsets;

public class AutoKeyBLEService extends Service {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final IBinder binder = new BluetoothBinder();
    private IDeviceInitCallback initCallback;

    public class BluetoothBinder extends Binder {
        public AutoKeyBLEService getService() {
            return AutoKeyBLEService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setInitCallback(IDeviceInitCallback callback) {
        initCallback = callback;
    }

    /** Links the key and answers its info as JSON; an unknown MAC fails. */
    public void scanAndConnectForInit(String mac, byte[] uuid, IDeviceInitCallback callback) {
        initCallback = callback;
        SimulatedKey key = SimulatedKey.all().get(mac);
        ViseBluetooth2.getInstance().setState(mac, State.CONNECT_PROCESS);
        main.post(() -> {
            if (key == null || uuid == null) {
                ViseBluetooth2.getInstance().setState(mac, State.CONNECT_FAILURE);
                if (initCallback != null) {
                    initCallback.onInitFail(BleErrorCode.ble_errorCode_dev_not_found, 0);
                }
                return;
            }
            link(key, true);
            if (initCallback != null) {
                initCallback.onInitComplete(new Gson().toJson(key.info()));
            }
        });
    }

    /** The linked key with this MAC, or null. */
    public BluetoothLeDevice searchConnectedDevice2(String mac) {
        SimulatedKey key = SimulatedKey.all().get(mac);
        return key != null && ViseBluetooth2.getInstance().isConnected(mac)
                ? new BluetoothLeDevice(mac, key.name) : null;
    }

    /** Reads the key's info, linking it first. */
    public void getBleDevInfo(BluetoothLeDevice device, String mac, IDeviceSyncCallback callback) {
        run(mac, callback, true, key -> callback.onDeviceInfo(key.info()));
    }

    public void getBleDevInfoWithUUID(BluetoothLeDevice device, String mac, byte[] uuid, IDeviceSyncCallback callback) {
        run(mac, callback, false, key -> callback.onDeviceInfo(key.info()));
    }

    /** Writes a setting to a linked key: infoType 22 is the car-wash mode and time. */
    public void setInfo_new(BluetoothLeDevice device, String mac, SetDevInfoNewBean bean, byte[] uuid,
                            IDeviceSyncCallback callback) {
        run(mac, callback, false, key -> {
            if (bean.infoType == SetDevInfoNewBean.infoType_wash_mode) {
                key.washMode = bean.washMode;
                key.washTime = bean.washTime;
            }
        });
    }

    /** Executes a key command (open, lock, find, trunk: press, long press, release) on a linked key. */
    public void execOper(BluetoothLeDevice device, String mac, int operCode, Object arg1, Object arg2,
                         IDeviceSyncCallback callback) {
        run(mac, callback, false, key -> key.operations.add(operCode));
    }

    /** Writes the car model command to the key, linking it first. */
    public void execOper_SETCONFIG(BluetoothLeDevice device, String mac, DevConfigBean bean, IDeviceSyncCallback callback) {
        run(mac, callback, true, key -> key.model = bean.model);
    }

    public void sendGenWriteCmd(BluetoothLeDevice device, String mac, GenWriteReqDataBean bean, IDeviceSyncCallback callback) {
        run(mac, callback, true, key -> key.unbinds.add(bean.mode == GenWriteReqDataBean.mode_unbind_all
                ? "all" : new String(bean.STR, 0, bean.strBytesLen, StandardCharsets.UTF_8)));
    }

    /**
     * Writes a firmware image to a linked key in chunks, with the progress in percent; the key then
     * runs the new version. The key first asks whether its version needs the update.
     */
    public void updateFirmware(BluetoothLeDevice device, String mac, String versionName, byte[] image,
                               IDeviceSyncCallback callback) {
        run(mac, callback, false, key -> {
            if (!callback.onDeviceNeedUpdate(key.versionName)) {
                return;
            }
            for (int sent = 0; sent < image.length; sent += 64) {
                callback.onDeviceUpdating(100f * Math.min(image.length, sent + 64) / image.length, "");
            }
            key.versionName = versionName;
            key.version = Integer.parseInt(versionName.substring(versionName.lastIndexOf('.') + 1));
            callback.onDeviceVersion(key.info().getDevVersionBean());
        });
    }

    /** Reports every simulated key, then the time-out after the given milliseconds. */
    public void scanDevice(int millis, IDeviceScanCallback callback) {
        callback.onStartScan();
        for (SimulatedKey key : SimulatedKey.all().values()) {
            main.post(() -> callback.onScanning(new BluetoothLeDevice(key.mac, key.name)));
        }
        main.postDelayed(callback::onScanTimeOut, millis);
    }

    /** Drops every link. */
    public void closeConnect() {
        for (SimulatedKey key : SimulatedKey.all().values()) {
            if (ViseBluetooth2.getInstance().isConnected(key.mac)) {
                link(key, false);
            }
        }
    }

    /** Forgets a pending handshake; the simulated keys link without one. */
    public void clearHandShakeOpt() {
    }

    interface KeyAction {
        void apply(SimulatedKey key);
    }

    /** Runs the action on the key and answers on the main thread; an unlinked key fails unless linkFirst. */
    private void run(String mac, IDeviceSyncCallback callback, boolean linkFirst, KeyAction action) {
        main.post(() -> {
            SimulatedKey key = SimulatedKey.all().get(mac);
            if (key == null) {
                callback.onSyncFail(BleErrorCode.ble_errorCode_dev_not_found);
                return;
            }
            if (!ViseBluetooth2.getInstance().isConnected(mac)) {
                if (!linkFirst) {
                    callback.onSyncFail(BleErrorCode.ble_errorCode_not_connected);
                    return;
                }
                link(key, true);
            }
            action.apply(key);
            callback.onSyncComplete();
        });
    }

    private void link(SimulatedKey key, boolean linked) {
        ViseBluetooth2.getInstance().setState(key.mac, linked ? State.CONNECT_SUCCESS : State.DISCONNECT);
        Intent intent = new Intent(linked ? AutoKeyBLEAttributes.action_broadcast_ble_dev_connect_init
                : AutoKeyBLEAttributes.action_broadcast_ble_dev_disconnect);
        intent.putExtra(AutoKeyBLEAttributes.broadcast_ble_dev_disconnect_mac_tag, key.mac);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    /** Drops the key's link, as when it goes out of range (a test of a lost link uses this). */
    public void simulateLinkLost(String mac) {
        link(SimulatedKey.all().get(mac), false);
    }
}
