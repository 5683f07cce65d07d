package com.yy.autokey.repository.net.model;

/**
 * The id of a skin image or skin file, downloaded by id from the file address.
 */
public class SkinImgAndFile {
    private String id;

    public String getId() {
        return id;
    }
}
