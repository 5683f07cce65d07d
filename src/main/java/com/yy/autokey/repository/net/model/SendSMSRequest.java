package com.yy.autokey.repository.net.model;

/**
 * Asks the server to send a verification code by SMS.
 */
public class SendSMSRequest {
    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
