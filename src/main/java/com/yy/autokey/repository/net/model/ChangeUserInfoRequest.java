package com.yy.autokey.repository.net.model;

/**
 * A new name for the user.
 */
public class ChangeUserInfoRequest {
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
