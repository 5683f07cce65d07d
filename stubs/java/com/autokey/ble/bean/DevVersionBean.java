// Stand-in for the key's BLE library (com.autokey.ble, not served by any registry): the firmware
// version a key reports.
package com.autokey.ble.bean;

public class DevVersionBean {
    /** The firmware's build number. */
    public int data_str_app_ver;
    /** The firmware version as text, reported to the server. */
    public String devVerStr2;
}
