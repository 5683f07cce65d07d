/*
 * Carries a password change. Both fields can only be written, through their setters, before the
 * request is sent.
 */
package com.yy.autokey.repository.net.model;

/**
 * A new password, with the current one.
 */
public class ChangePswRequest {
    private String oldPassword;
    private String newPassword;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
