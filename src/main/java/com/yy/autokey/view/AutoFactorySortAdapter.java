package com.yy.autokey.view;

import android.content.Context;

import com.yy.autokey.repository.net.model.AutoFactoryInfo;

import java.util.List;

/**
 * The AutoFactoryInfo list of a picker, sorted by pinyin.
 */
public class AutoFactorySortAdapter extends PinyinSortAdapter<AutoFactoryInfo> {

    public AutoFactorySortAdapter(Context context, List<AutoFactoryInfo> data) {
        super(context, data);
    }
}
