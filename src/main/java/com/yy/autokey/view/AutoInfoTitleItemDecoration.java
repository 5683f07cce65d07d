package com.yy.autokey.view;

import android.content.Context;

import com.yy.autokey.repository.net.model.AutoInfo;

import java.util.List;

/**
 * Letter headers for the AutoInfo list of a picker.
 */
public class AutoInfoTitleItemDecoration extends PinyinTitleItemDecoration<AutoInfo> {

    public AutoInfoTitleItemDecoration(Context context, List<AutoInfo> data) {
        super(context, data);
    }
}
