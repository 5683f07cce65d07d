package com.yy.autokey.repository.net.model;

/**
 * A new alias for a key's NFC card or remote.
 */
public class ChangeAlias_NFC_RCRequest {
    private String mac;
    private String type;
    private String no;
    private String alias;

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
