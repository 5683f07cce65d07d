/*
 * Reuses the brand picker with a different title and data. load asks the ViewModel for the series
 * of the brand passed in the intent. onLoaded then lists the returned AutoInfo items, with no
 * "other" entry, and answers the tapped one under tag_choose_auto_series.
 */
package com.yy.autokey.ui.activity;

import com.yy.autokey.R;
import com.yy.autokey.repository.net.model.AutoFactoryInfo;
import com.yy.autokey.repository.net.model.AutoInfo;
import com.yy.autokey.ui.auto.ChooseAutoBrandViewModel;
import com.yy.autokey.view.AutoInfoSortAdapter;
import com.yy.autokey.view.AutoInfoTitleItemDecoration;

import java.util.List;

/**
 * Picks a series of the brand given under tag_choose_auto_brand; answers RESULT_OK with the AutoInfo
 * under tag_choose_auto_series.
 */
public class ChooseAutoSeriesActivity extends ChooseAutoBrandActivity {

    @Override
    protected int getTitleRes() {
        return R.string.str_select_auto_series;
    }

    @Override
    protected void load() {
        // The intent must carry an AutoFactoryInfo under tag_choose_auto_brand. Without it, brand
        // is null and getId throws.
        AutoFactoryInfo brand = (AutoFactoryInfo) getIntent().getSerializableExtra(ChooseAutoBrandViewModel.tag_choose_auto_brand);
        viewModel.queryAutoInfoList(brand.getId());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onLoaded(Object data) {
        List<AutoInfo> series = (List<AutoInfo>) data;
        show(new AutoInfoSortAdapter(this, series), new AutoInfoTitleItemDecoration(this, series), series,
                ChooseAutoBrandViewModel.tag_choose_auto_series);
    }
}
