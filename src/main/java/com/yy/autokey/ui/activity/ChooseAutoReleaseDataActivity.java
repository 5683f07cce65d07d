/*
 * Reuses the brand picker's screen and result path but builds its list locally. load turns each
 * string of the date array into an AutoFactoryInfo, then calls show at once, so no server request
 * is made.
 */
package com.yy.autokey.ui.activity;

import com.yy.autokey.R;
import com.yy.autokey.repository.net.model.AutoFactoryInfo;
import com.yy.autokey.ui.auto.ChooseAutoBrandViewModel;
import com.yy.autokey.view.AutoFactorySortAdapter;
import com.yy.autokey.view.AutoFactoryTitleItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the car's release year (R.array.date); answers RESULT_OK with an AutoFactoryInfo named by
 * the year under tag_choose_auto_brand.
 */
public class ChooseAutoReleaseDataActivity extends ChooseAutoBrandActivity {

    @Override
    protected int getTitleRes() {
        return R.string.str_auto_release_date;
    }

    @Override
    protected void load() {
        List<AutoFactoryInfo> years = new ArrayList<>();
        for (String year : getResources().getStringArray(com.yy.base.R.array.date)) {
            AutoFactoryInfo info = new AutoFactoryInfo();
            // The id and the name are both the year, so the caller can read it from either field.
            info.setId(year);
            info.setName(year);
            years.add(info);
        }
        show(new AutoFactorySortAdapter(this, years), new AutoFactoryTitleItemDecoration(this, years), years,
                ChooseAutoBrandViewModel.tag_choose_auto_brand);
    }
}
