package com.yy.autokey.repository.net.model;

/**
 * The answer to a login: the token that later requests send as Authorization.
 */
public class LoginRsp {
    private String token;

    public String getToken() {
        return token;
    }
}
