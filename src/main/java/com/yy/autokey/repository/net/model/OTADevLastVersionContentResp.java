/*
 * Holds a firmware download. All three fields are read-only, and the image arrives as a single
 * string.
 */
package com.yy.autokey.repository.net.model;

/**
 * A key firmware image (data, Base64).
 */
public class OTADevLastVersionContentResp {
    private String id;
    private String versionName;
    private String data;

    public String getId() {
        return id;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getData() {
        return data;
    }
}
