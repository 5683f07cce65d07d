/*
 * Carries the login form's fields. Only username and password have getters; the app version,
 * mobile and OS type can only be set, so the app reads back just the credentials.
 */
package com.yy.autokey.repository.net.model;

/**
 * What the login screen sends; the server's login takes the username and the password.
 */
public class LoginRequest {
    private String username;
    private String password;
    private String appVersion;
    private String mobile;
    private String osType;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }
}
