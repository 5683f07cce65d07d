/*
 * onCreate sets up a list with a letter side bar and then calls load. Its answer comes back
 * through the ViewModel's exeRes and reaches onLoaded, which hands an adapter, a header decoration
 * and the items to show. Subclasses reuse this path by overriding getTitleRes, load and onLoaded.
 * A tapped item is returned through setResult before the activity finishes.
 */
package com.yy.autokey.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.autokey.AppBaseActivity;
import com.yy.autokey.R;
import com.yy.autokey.repository.net.model.AutoFactoryInfo;
import com.yy.autokey.ui.auto.ChooseAutoBrandViewModel;
import com.yy.autokey.utils.ConstantConfig;
import com.yy.autokey.view.AutoFactorySortAdapter;
import com.yy.autokey.view.AutoFactoryTitleItemDecoration;
import com.yy.autokey.view.PinyinSortAdapter;
import com.yy.base.utils.ToastCommon;
import com.yy.base.view.WaveSideBar;

import java.io.Serializable;
import java.util.List;

/**
 * Picks a car brand of the server's catalog (or "other"), listed by pinyin with letter headers and a
 * side bar; answers RESULT_OK with the AutoFactoryInfo under tag_choose_auto_brand.
 */
public class ChooseAutoBrandActivity extends AppBaseActivity {

    protected ChooseAutoBrandViewModel viewModel;
    protected RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_auto_brand);
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleRes());
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        list = findViewById(R.id.rv_auto_brand);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        list.setLayoutManager(manager);
        ((WaveSideBar) findViewById(R.id.sideBar)).setOnTouchLetterChangeListener(letter -> {
            // Maps the touched letter to the first row of its section; -1 means no row starts with
            // that letter, and the list then stays where it is.
            int position = ((PinyinSortAdapter<?>) list.getAdapter()).getPositionForSection(letter.charAt(0));
            if (position != -1) {
                manager.scrollToPositionWithOffset(position, 0);
            }
        });
        viewModel = new ViewModelProvider(this).get(ChooseAutoBrandViewModel.class);
        viewModel.getExeRes().observe(this, res -> {
            // A result of "0" is ignored. Any result other than "1", such as "-11" after a failed
            // request, shows the load-failure toast.
            if ("0".equals(res.exeRes)) {
                return;
            }
            if ("1".equals(res.exeRes)) {
                onLoaded(res.data);
            } else {
                ToastCommon.showToastInCenter(this, R.string.str_get_auto_factory_fail);
            }
        });
        // load runs last because a subclass's load may call show directly, and show needs list,
        // its layout manager and the side bar already set up.
        load();
    }

    protected int getTitleRes() {
        return R.string.str_choose_auto_brand;
    }

    protected void load() {
        viewModel.queryAutoFactoryList();
    }

    @SuppressWarnings("unchecked")
    protected void onLoaded(Object data) {
        List<AutoFactoryInfo> brands = (List<AutoFactoryInfo>) data;
        AutoFactoryInfo other = new AutoFactoryInfo();
        other.setId(ConstantConfig.tag_auto_brand_type_other_id);
        other.setName(getString(R.string.autoTypeOther));
        // The "other" entry is appended in place to the server's list before the adapter sees it,
        // so that list must be modifiable.
        brands.add(other);
        AutoFactorySortAdapter adapter = new AutoFactorySortAdapter(this, brands);
        show(adapter, new AutoFactoryTitleItemDecoration(this, brands), brands, ChooseAutoBrandViewModel.tag_choose_auto_brand);
    }

    /** Lists the items; a tap answers the item under the extra tag. */
    protected void show(PinyinSortAdapter<?> adapter, RecyclerView.ItemDecoration decoration,
                        List<? extends Serializable> items, String tag) {
        adapter.setOnItemClickListener((v, position) -> {
            // position indexes items, so the adapter must show its rows in the same order as this
            // list; each item is Serializable, as putExtra requires.
            setResult(RESULT_OK, new Intent().putExtra(tag, items.get(position)));
            finish();
        });
        list.addItemDecoration(decoration);
        list.setAdapter(adapter);
    }
}
