package com.yy.autokey.repository.net.model;

/**
 * An NFC card or remote control paired with a key: its number, the type's name prefix and the user's alias.
 */
public class GetnfcRcResp {
    private String alias;
    private String aliasNamePre;
    private String no;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAliasNamePre() {
        return aliasNamePre;
    }

    public String getNo() {
        return no;
    }
}
