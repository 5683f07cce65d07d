// Stand-in for the key's BLE library (com.autokey.ble, not served by any registry): a setting
// written to a key; infoType 22 is the car-wash mode with its time.
package com.autokey.ble.bean;

public class SetDevInfoNewBean {
    public static final int infoType_wash_mode = 22;
    public static final byte washMode_close = DevInfoBean.dev_auto_wash_mode_close;

    public int infoType;
    public byte washMode;
    public byte washTime;
}
