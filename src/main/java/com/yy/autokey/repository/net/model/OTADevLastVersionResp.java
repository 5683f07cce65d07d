/*
 * Describes the newest firmware. version is an int, so it can be compared as a number, while
 * versionName and remark are text.
 */
package com.yy.autokey.repository.net.model;

/**
 * The newest key firmware: its build number and name.
 */
public class OTADevLastVersionResp {
    private String id;
    private int version;
    private String versionName;
    private String remark;

    public String getId() {
        return id;
    }

    public int getVersion() {
        return version;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getRemark() {
        return remark;
    }
}
