package com.yy.autokey.ui.dashboard.bean;

/**
 * What the bind dialog collects for a key: the key, the car's brand, series, release date and plate.
 */
public class AutoInfoBean {
    public String autoKeyMac;
    public String autoKeyName;
    public String autoBrand;
    public String autoClass;
    public String autoReleaseDate;
    /** The plate. */
    public String autoID;
    /** The series' id in the server's catalog. */
    public String autoClassID;
}
