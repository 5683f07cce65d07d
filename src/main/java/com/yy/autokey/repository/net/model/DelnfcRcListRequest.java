package com.yy.autokey.repository.net.model;

/**
 * Removes an NFC card or remote from a key's list.
 */
public class DelnfcRcListRequest {
    private String mac;
    private String type;
    private String no;

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setNo(String no) {
        this.no = no;
    }
}
