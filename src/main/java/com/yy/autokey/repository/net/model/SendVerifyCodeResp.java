package com.yy.autokey.repository.net.model;

/**
 * The answer to a sent code: random names the code and goes back with it.
 */
public class SendVerifyCodeResp {
    private String random;

    public String getRandom() {
        return random;
    }
}
