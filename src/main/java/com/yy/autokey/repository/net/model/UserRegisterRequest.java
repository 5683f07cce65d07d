/*
 * Carries a registration: the account, name and password, plus the verification code and the
 * random value returned when that code was sent. Every field is write-only, through its setter.
 */
package com.yy.autokey.repository.net.model;

/**
 * A new account, with the code sent to it.
 */
public class UserRegisterRequest {
    private String account;
    private String name;
    private String password;
    private String code;
    private String random;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setName(String name) {
        this.name = name;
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
