package com.yy.autokey.update;

/**
 * A download that ended, with its result: "0" when the file is complete, else what went wrong.
 */
public class AppUpdateException extends Exception {
    private final String res;

    public AppUpdateException(String res) {
        super(res);
        this.res = res;
    }

    public String getRes() {
        return res;
    }
}
