// Stand-in for the key's BLE library (com.autokey.ble, not served by any registry): a general write
// to a key; mode_unbind_all forgets every phone, mode_unbind_one the user whose id is in STR.
package com.autokey.ble.bean;

public class GenWriteReqDataBean {
    public static final int mode_unbind_all = 1;
    public static final int mode_unbind_one = 2;

    public int mode;
    public int strBytesLen;
    public byte[] STR;
}
