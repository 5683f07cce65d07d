package com.yy.autokey.repository.net.model;

import com.yy.base.view.pinyin.PinyinBean;

/**
 * A car brand of the server's catalog (the release-date picker also answers its year in one).
 */
public class AutoFactoryInfo extends PinyinBean {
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
