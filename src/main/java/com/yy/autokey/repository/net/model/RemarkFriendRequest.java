package com.yy.autokey.repository.net.model;

/**
 * A new remark name for a friend.
 */
public class RemarkFriendRequest {
    private String friendId;
    private String remarkName;

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }
}
