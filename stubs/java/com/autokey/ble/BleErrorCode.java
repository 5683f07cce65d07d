// Stand-in for the key's BLE library (com.autokey.ble, not served by any registry): its error codes.
package com.autokey.ble;

public class BleErrorCode {
    /** An answer of the wrong length. */
    public static final int ble_base_decProtocol_errorCode_DATA_LEN_INVAID = -2001;
    /** The key is not linked. */
    public static final int ble_errorCode_not_connected = -1001;
    /** No key with this MAC answered. */
    public static final int ble_errorCode_dev_not_found = -1002;
}
