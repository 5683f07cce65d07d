/*
 * Holds one skin's data for the skin screens as plain fields with getters and setters, plus the
 * cloud SkinInfo it came from. AppManager stores the current skin as the Gson JSON of this object,
 * with the nested SkinInfo included.
 */
package com.yy.autokey.domain.model;

import com.yy.autokey.R;
import com.yy.autokey.repository.net.model.SkinInfo;

/**
 * A skin as the skin screens show it (kept as JSON when it is the current skin).
 */
public class SkinInfoBean {
    /**
     * Gson takes the JSON keys from these field names, so renaming a field makes a previously
     * saved current skin read back with that field null or 0.
     */
    private String id;
    private String skinName;
    private String skinTitle;
    private String picURL;
    private String picURL_detail_show;
    private String picURL_detail_bg;
    private String price;
    /**
     * The int fields are 0 when never set or when absent from saved JSON.
     */
    private int type;
    private int skinState;
    private int priceType;
    private SkinInfo skinInfoFromCloud;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSkinName() {
        return skinName;
    }

    public void setSkinName(String skinName) {
        this.skinName = skinName;
    }

    public String getSkinTitle() {
        return skinTitle;
    }

    public void setSkinTitle(String skinTitle) {
        this.skinTitle = skinTitle;
    }

    public String getPicURL() {
        return picURL;
    }

    public void setPicURL(String picURL) {
        this.picURL = picURL;
    }

    public String getPicURL_detail_show() {
        return picURL_detail_show;
    }

    public void setPicURL_detail_show(String picURL_detail_show) {
        this.picURL_detail_show = picURL_detail_show;
    }

    public String getPicURL_detail_bg() {
        return picURL_detail_bg;
    }

    public void setPicURL_detail_bg(String picURL_detail_bg) {
        this.picURL_detail_bg = picURL_detail_bg;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSkinState() {
        return skinState;
    }

    public void setSkinState(int skinState) {
        this.skinState = skinState;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public SkinInfo getSkinInfoFromCloud() {
        return skinInfoFromCloud;
    }

    public void setSkinInfoFromCloud(SkinInfo skinInfoFromCloud) {
        this.skinInfoFromCloud = skinInfoFromCloud;
    }

    /** The price-type badge: 1 free, 2 to hold (paid). */
    public int getPriceTypeImgRes() {
        // Only priceType 2 gets the hold badge; every other value, including the default 0, shows
        // the free badge.
        return priceType == 2 ? R.mipmap.ic_price_type1_hold : R.mipmap.ic_price_type1_free;
    }
}
