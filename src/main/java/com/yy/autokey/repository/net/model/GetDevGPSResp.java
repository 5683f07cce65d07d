package com.yy.autokey.repository.net.model;

/**
 * A position that a car reported (GPS coordinates), ts its time in milliseconds.
 */
public class GetDevGPSResp {
    private String latitude;
    private String longitude;
    private long ts;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public long getTs() {
        return ts;
    }
}
