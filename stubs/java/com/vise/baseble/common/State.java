// Stand-in for the vise BLE library (not served by any registry): a key's link state.
package com.vise.baseble.common;

public enum State {
    DISCONNECT(0), CONNECT_PROCESS(1), CONNECT_SUCCESS(2), CONNECT_FAILURE(3);

    private final int code;

    State(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
