// Stand-in for the key's BLE library (com.autokey.ble, not served by any registry): the link
// broadcasts it sends and the key command codes.
package com.autokey.ble;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

public class AutoKeyBLEAttributes {
    public static final String action_broadcast_ble_dev_disconnect = "com.autokey.ble.action_dev_disconnect";
    public static final String action_broadcast_ble_dev_connect_init = "com.autokey.ble.action_dev_connect_init";
    public static final String broadcast_ble_dev_disconnect_mac_tag = "mac";

    /** Short presses: open 27, lock 29, find 31, trunk 33. */
    public static final Collection<Integer> ble_action_oper_short_sets = new HashSet<>(Arrays.asList(27, 29, 31, 33));
    /** Releases after a long press: open 9, lock 11, find 13, trunk 15. */
    public static final Collection<Integer> ble_action_oper_release_sets = new HashSet<>(Arrays.asList(9, 11, 13, 15));

    public static boolean isValidMac(String mac) {
        return mac != null && mac.matches("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}");
    }
}
