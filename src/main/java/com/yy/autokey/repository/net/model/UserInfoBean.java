package com.yy.autokey.repository.net.model;

/**
 * A user of the server; the two constants answer a friend request.
 */
public class UserInfoBean {
    public static final String applyFriend_oper_pass = "pass";
    public static final String applyFriend_oper_reject = "reject";

    private String id;
    private String name;
    private String account;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAccount() {
        return account;
    }
}
