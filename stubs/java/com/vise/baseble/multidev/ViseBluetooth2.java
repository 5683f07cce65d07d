// Stand-in for the vise BLE library (not served by any registry): the link state of each key, kept
// by the key stand-in (com.autokey.ble.AutoKeyBLEService).
package com.vise.baseble.multidev;

import com.vise.baseble.common.State;

import java.util.HashMap;
import java.util.Map;

public class ViseBluetooth2 {
    private static final ViseBluetooth2 instance = new ViseBluetooth2();
    private final Map<String, State> states = new HashMap<>();

    public static ViseBluetooth2 getInstance() {
        return instance;
    }

    public synchronized State getState(String mac) {
        return states.get(mac);
    }

    public synchronized void setState(String mac, State state) {
        states.put(mac, state);
    }

    public boolean isConnected(String mac) {
        return getState(mac) == State.CONNECT_SUCCESS;
    }

    public boolean isDevConnecting(String mac) {
        return getState(mac) == State.CONNECT_PROCESS;
    }

    /** Forgets the key's link. */
    public synchronized void clear(String mac) {
        states.remove(mac);
    }
}
