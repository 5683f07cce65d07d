// Stand-in for the kidsdynamic common library (not served by any registry): bytes as hex text.
package com.kidsdynamic.commonlib.utils;

public final class HexUtil2 {
    private HexUtil2() {
    }

    public static String encodeHexStr(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
