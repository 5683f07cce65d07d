package com.yy.autokey.repository.net.model;

/**
 * A share of a key: created "sharing", "share" once the friend uses it, "cancel" when withdrawn. friendId is the
 * recipient in the list of shares made and the sharer in the list of shares received.
 */
public class ShareDevInfo {
    public static final String shareState_share = "share";
    public static final String shareState_sharing = "sharing";
    public static final String shareState_cancel = "cancel";
    public static final String shareState_multi_sharing_share = "sharing,share";

    private String id;
    private String deviceId;
    private String deviceMac;
    private String friendId;
    private String friendName;
    private String type;
    private String state;
    private String expireTime;
    private String hphm;

    public String getId() {
        return id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getFriendId() {
        return friendId;
    }

    public String getFriendName() {
        return friendName;
    }

    public String getType() {
        return type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getHphm() {
        return hphm;
    }
}
