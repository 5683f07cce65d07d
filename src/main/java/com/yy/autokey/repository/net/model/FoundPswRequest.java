package com.yy.autokey.repository.net.model;

/**
 * A new password for a forgotten one, with the code sent to the account.
 */
public class FoundPswRequest {
    private String account;
    private String password;
    private String code;
    private String random;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRandom(String random) {
        this.random = random;
    }
}
