/*
 * Carries the parameters of a new share: the friend, the key's id, the share type and the end
 * time. Each field has a getter and a setter, so a screen can fill the request step by step and
 * read it back.
 */
package com.yy.autokey.repository.net.model;

/**
 * Shares a key with a friend, as a normal or a super share, until expireTime ("" for no end).
 */
public class ShareDevRequest {
    public static final String share_type_normal = "normal";
    public static final String share_type_super = "super";

    private String friendId;
    private String deviceId;
    /**
     * Meant to hold one of the two share_type constants; the setter accepts any string.
     */
    private String type;
    private String expireTime;

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}
