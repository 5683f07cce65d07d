/*
 * Holds one scanned key for a list: the BluetoothLeDevice the scan returned plus the key's MAC and
 * name, set through plain setters. The static map turns a share-state string into a string
 * resource.
 */
package com.yy.autokey.domain.model;

import com.vise.baseble.model.BluetoothLeDevice;
import com.yy.autokey.R;

import java.util.HashMap;
import java.util.Map;

/**
 * A key found by a scan, not yet bound.
 */
public class AutoKeyItemBean {

    /** The words for each share state. */
    public static final Map<String, Integer> shareStateStr = new HashMap<>();

    static {
        // Only these three states have text; get on any other state returns null.
        shareStateStr.put("share", R.string.str_dev_share_state_share);
        shareStateStr.put("cancel", R.string.str_dev_share_state_cancel);
        shareStateStr.put("sharing", R.string.str_dev_share_state_sharing);
    }

    /**
     * Each field stays null until its setter is called.
     */
    private BluetoothLeDevice bluetoothLeDevice;
    private String autoKeyMac;
    private String autoKeyName;

    public AutoKeyItemBean() {
    }

    public BluetoothLeDevice getBluetoothLeDevice() {
        return bluetoothLeDevice;
    }

    public void setBluetoothLeDevice(BluetoothLeDevice bluetoothLeDevice) {
        this.bluetoothLeDevice = bluetoothLeDevice;
    }

    public String getAutoKeyMac() {
        return autoKeyMac;
    }

    public void setAutoKeyMac(String autoKeyMac) {
        this.autoKeyMac = autoKeyMac;
    }

    public String getAutoKeyName() {
        return autoKeyName;
    }

    public void setAutoKeyName(String autoKeyName) {
        this.autoKeyName = autoKeyName;
    }
}
