package com.yy.autokey.view;

import android.content.Context;

import com.yy.autokey.repository.net.model.AutoFactoryInfo;

import java.util.List;

/**
 * Letter headers for the AutoFactoryInfo list of a picker.
 */
public class AutoFactoryTitleItemDecoration extends PinyinTitleItemDecoration<AutoFactoryInfo> {

    public AutoFactoryTitleItemDecoration(Context context, List<AutoFactoryInfo> data) {
        super(context, data);
    }
}
