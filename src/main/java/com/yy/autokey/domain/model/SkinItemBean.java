package com.yy.autokey.domain.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the skin grid: a section title (type 1, or 2 with a top margin), a free skin (3) or a
 * paid skin (4).
 */
public class SkinItemBean implements MultiItemEntity {
    public String title;
    public int currentType;
    public SkinInfoBean skinInfoBean;

    @Override
    public int getItemType() {
        return currentType;
    }
}
