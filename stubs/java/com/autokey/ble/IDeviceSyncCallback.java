// Stand-in for the key's BLE library (com.autokey.ble, not served by any registry): the answer to
// one command sent to a key.
package com.autokey.ble;

import com.autokey.ble.bean.DevInfoBean;
import com.autokey.ble.bean.DevVersionBean;

public interface IDeviceSyncCallback {
    void onSyncComplete();

    void onSyncFail(int errCode);

    void onSyncFail2(int errCode, byte rspCode);

    void onDeviceInfo(DevInfoBean info);

    void onDeviceVersion(DevVersionBean devVersionBean);

    void onDeviceUpdating(float percent, String businessError);

    boolean onDeviceNeedUpdate(String currentVerName);
}
