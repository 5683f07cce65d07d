/*
 * Holds one key as listed by the server: its id, MAC, name, plate (hphm), model command and online
 * flag. Setters let the app build or rewrite an entry, for example a shared key, while
 * modelCommand and online can only be read.
 */
package com.yy.autokey.repository.net.model;

/**
 * A key bound on the server. sharedDev and shareDevInfo are set by the app for a key shared to the user.
 */
public class GetDevResp {
    private String id;
    private String mac;
    private String name;
    private String hphm;
    private String modelCommand;
    private boolean online;
    /**
     * False unless set through setSharedDev, so code reading a list can tell the user's own keys
     * from shared ones.
     */
    private boolean sharedDev;
    private ShareDevInfo shareDevInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHphm() {
        return hphm;
    }

    public void setHphm(String hphm) {
        this.hphm = hphm;
    }

    public String getModelCommand() {
        return modelCommand;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isSharedDev() {
        return sharedDev;
    }

    public void setSharedDev(boolean sharedDev) {
        this.sharedDev = sharedDev;
    }

    public ShareDevInfo getShareDevInfo() {
        return shareDevInfo;
    }

    public void setShareDevInfo(ShareDevInfo shareDevInfo) {
        this.shareDevInfo = shareDevInfo;
    }
}
