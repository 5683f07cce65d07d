// Stand-in for the key's BLE library (com.autokey.ble, not served by any registry): scan results.
package com.autokey.ble;

import com.vise.baseble.model.BluetoothLeDevice;

public interface IDeviceScanCallback {
    void onStartScan();

    void onScanning(BluetoothLeDevice bluetoothLeDevice);

    void onScanTimeOut();
}
