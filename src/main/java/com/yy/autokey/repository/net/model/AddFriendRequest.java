package com.yy.autokey.repository.net.model;

/**
 * A friend request to the user with this id.
 */
public class AddFriendRequest {
    private String friendId;

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }
}
