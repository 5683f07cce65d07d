package com.yy.autokey.repository.net.model;

/**
 * Reports a key's firmware version to the server.
 */
public class SendDevVersionRequest {
    private String id;
    private String version;

    public void setId(String id) {
        this.id = id;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
