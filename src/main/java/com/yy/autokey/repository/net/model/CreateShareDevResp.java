package com.yy.autokey.repository.net.model;

/**
 * The new share's id.
 */
public class CreateShareDevResp {
    private String id;

    public String getId() {
        return id;
    }
}
