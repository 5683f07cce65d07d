package com.yy.autokey.repository.net.model;

/**
 * A remote command for a car through the server: open or close, short or long, how many times.
 */
public class DevRemoteOperRequest {
    public static final String act_open_short = "open_short";
    public static final String act_open_long = "open_long";
    public static final String act_close_short = "close_short";
    public static final String act_close_long = "close_long";
    public static final String act_freq_1 = "1";

    private String deviceId;
    private String act;
    private String freq;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public void setFreq(String freq) {
        this.freq = freq;
    }
}
