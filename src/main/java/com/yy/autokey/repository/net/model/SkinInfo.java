package com.yy.autokey.repository.net.model;

import java.util.List;

/**
 * A skin offered by the server: a free or a hot (paid) one, its price, whether this user bought it,
 * and the ids of its images (cover, detail, background) and skin file.
 */
public class SkinInfo {
    public static final String value_category_free = "free";
    public static final String value_category_hot = "hot";
    public static final String value_category_hot_Type_yes = "1";

    private String id;
    private String name;
    private String title;
    private String category;
    private double price;
    private String freeType;
    private String limitType;
    private boolean buy;
    private List<SkinImgAndFile> images;
    private List<SkinImgAndFile> files;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public double getPrice() {
        return price;
    }

    public String getFreeType() {
        return freeType;
    }

    public String getLimitType() {
        return limitType;
    }

    public boolean isBuy() {
        return buy;
    }

    public List<SkinImgAndFile> getImages() {
        return images;
    }

    public List<SkinImgAndFile> getFiles() {
        return files;
    }
}
