package com.yy.autokey.repository.net.model;

/**
 * Asks the server to send a verification code by e-mail.
 */
public class SendMailCodeRequest {
    private String mail;

    public void setMail(String mail) {
        this.mail = mail;
    }
}
