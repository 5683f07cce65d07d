package com.yy.autokey.repository.net.model;

import com.yy.base.view.pinyin.PinyinBean;

/**
 * A car series of a brand in the server's catalog.
 */
public class AutoInfo extends PinyinBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
