package com.yy.autokey.repository.net.model;

/**
 * Binds a key to the caller: its MAC and name, the car's plate and series (autoInfoId).
 */
public class BondDevRequest {
    private String mac;
    private String name;
    private String hphm;
    private String autoInfoId;

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHphm(String hphm) {
        this.hphm = hphm;
    }

    public void setAutoInfoId(String autoInfoId) {
        this.autoInfoId = autoInfoId;
    }
}
