package com.yy.autokey.repository.net.model;

/**
 * The newest app version: its number, release notes, APK address and whether updating is required.
 */
public class AppLastVerInfo {
    public static final String force_yes = "1";

    private String version;
    private String remark;
    private String url;
    private String isForce;

    public String getVersion() {
        return version;
    }

    public String getRemark() {
        return remark;
    }

    public String getUrl() {
        return url;
    }

    public String getIsForce() {
        return isForce;
    }
}
