/*
 * Holds one entry of a friend list or a friend-request list as the server sends it. The getters
 * read every field; setters exist only for the friend's id and name, the remark name and the
 * creation time, so the app can fill or edit those itself.
 */
package com.yy.autokey.repository.net.model;

/**
 * A friend, or a friend request (friendId is then the applicant).
 */
public class ApplyFriendInfo {
    private String id;
    private String friendId;
    private String friendName;
    private String remarkName;
    /**
     * Kept as a plain string, with no setter; no values for it are defined here.
     */
    private String state;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getState() {
        return state;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
