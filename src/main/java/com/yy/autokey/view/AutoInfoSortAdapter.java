package com.yy.autokey.view;

import android.content.Context;

import com.yy.autokey.repository.net.model.AutoInfo;

import java.util.List;

/**
 * The AutoInfo list of a picker, sorted by pinyin.
 */
public class AutoInfoSortAdapter extends PinyinSortAdapter<AutoInfo> {

    public AutoInfoSortAdapter(Context context, List<AutoInfo> data) {
        super(context, data);
    }
}
