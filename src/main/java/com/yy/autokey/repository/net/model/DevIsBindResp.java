package com.yy.autokey.repository.net.model;

/**
 * Whether a key's MAC is bound to an account.
 */
public class DevIsBindResp {
    private boolean bind;

    public boolean isBind() {
        return bind;
    }
}
