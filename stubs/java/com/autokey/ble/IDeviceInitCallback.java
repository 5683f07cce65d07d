// Stand-in for the key's BLE library (com.autokey.ble, not served by any registry): the answer to
// linking a key; onInitComplete gets the key's DevInfoBean as JSON.
package com.autokey.ble;

public interface IDeviceInitCallback {
    void onInitComplete(String rawDevStr);

    void onInitFail(int errCode, int serverCode);

    void onDeviceVersion2(byte ver1, byte ver2, byte ver3);
}
