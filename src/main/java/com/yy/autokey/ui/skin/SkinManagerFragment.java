/*
 * Loads the skin list from the server through the activity-scoped SkinViewModel and shows it in a
 * six-column grid. When the query result arrives, the list is rebuilt as a free section followed
 * by an optional paid section. Tapping an item stores it as the selected skin in the shared view
 * model, which SkinDetailFragment observes, and tapping an item of type 3 or 4 opens that detail
 * screen. The view model is shared with the activity, so the selection survives the navigation.
 */
package com.yy.autokey.ui.skin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.vise.log.ViseLog;
import com.yy.autokey.R;
import com.yy.autokey.adapter.SkinListAdapter;
import com.yy.autokey.databinding.FragmentSkinListBinding;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.domain.model.SkinInfoBean;
import com.yy.autokey.domain.model.SkinItemBean;
import com.yy.autokey.repository.ApiDataStateCode;
import com.yy.autokey.repository.net.model.SkinInfo;
import com.yy.autokey.ui.BaseFragment;
import com.yy.base.utils.ToastCommon;

import java.util.ArrayList;

public class SkinManagerFragment extends BaseFragment {
    private FragmentSkinListBinding binding;
    private SkinViewModel skinViewModel;
    /**
     * The same list instance is given to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private ArrayList<SkinItemBean> skinItemBeans = new ArrayList<>(8);
    private SkinListAdapter skinListAdapter;
    private String register_type;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        skinViewModel = new ViewModelProvider(requireActivity()).get(SkinViewModel.class);
        binding = FragmentSkinListBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        initView();
        initData();
        return root;
    }

    private void initData() {
        // The dialog is closed in onGetSkinListRes on both success and failure.
        showProgressDialog(getString(R.string.waiting));
        skinViewModel.querySkinListInServer("");
    }

    private void initView() {
        skinViewModel.getExeRes().observe(getViewLifecycleOwner(), exeResBean -> {
            // Null values are skipped; these include the null this observer sets itself at the
            // end.
            if (exeResBean ==  null || exeResBean.exeType == null)    return;
            ViseLog.i("skinManager "+ exeResBean.exeType);
            // Result "0" returns early without clearing the value.
            if ("0".equals(exeResBean.exeRes)) {
                return;
            }
            if (SkinViewModel.exeType_query_skin_list.equals(exeResBean.exeType)) {

                onGetSkinListRes(exeResBean);
            }
            // LiveData delivers the last value again to a new observer, for example when the view
            // is recreated, so the value is cleared to stop the same result from being handled
            // twice.
            skinViewModel.getExeRes().setValue(null);
        });

        // Back finishes the whole host activity instead of navigating up.
        binding.ivBack.setOnClickListener(v -> closeActivity());
        skinListAdapter = new SkinListAdapter(skinItemBeans, getContext(), null);

        // Six spans per row; how header rows fill a row is decided by the adapter, not here.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 6);
        binding.mdRecyclerviewSkinList.setLayoutManager(gridLayoutManager);
        binding.mdRecyclerviewSkinList.setAdapter(skinListAdapter);

        skinListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SkinItemBean skinItemBean = skinItemBeans.get(position);
                switch (skinItemBean.getItemType()) {
                    case 3:
                        Navigation.findNavController(view).navigate(R.id.navigation_skin_detail);
                        break;
                    case 4:
                        if (SkinInfo.value_category_hot_Type_yes.equals(skinItemBean.skinInfoBean.getSkinInfoFromCloud().getFreeType())) {
                            Navigation.findNavController(view).navigate(R.id.navigation_skin_detail);
                        } else {
                            ToastCommon.showToastInCenter(getContext(), R.string.str_skin_not_suport_pay_temp);
                        }
                        break;
                    default:
                        break;
                }
                skinViewModel.setSelectSkinItemBean(skinItemBean);

            }
        });
    }

    private void onGetSkinListRes(ExeResBean exeResBean) {
        String res = exeResBean.exeRes;
        // Result "1" means success; any other value is turned into an error text through
        // ApiDataStateCode.
        if (String.valueOf(1).equals(res)) {
            // Rebuilt order: free header (currentType 1), default skin, free skins, then a paid
            // header (currentType 2) and paid skins only if any exist. For example, 3 free and 2
            // paid skins give 1 + 1 + 3 + 1 + 2 = 8 entries; with 0 paid skins the paid header is
            // left out and there are 5.
            skinItemBeans.clear();
            SkinItemBean free = new SkinItemBean();
            free.title = getString(R.string.str_skin_free);
            free.currentType = 1;
            skinItemBeans.add(free);
            skinItemBeans.add(skinViewModel.getDefaultSkinItemBean());
            ArrayList<SkinItemBean> skinItemBeans_free = skinViewModel.getSkinItemBeans_free();
            ArrayList<SkinItemBean> skinItemBeans_pay = skinViewModel.getSkinItemBeans_pay();
            if (skinItemBeans_free != null && !skinItemBeans_free.isEmpty()) {
                skinItemBeans.addAll(skinItemBeans_free);
            }
            if (skinItemBeans_pay != null && !skinItemBeans_pay.isEmpty()) {
                SkinItemBean pay = new SkinItemBean();
                pay.title = getString(R.string.str_skin_hot_pay);
                pay.currentType = 2;
                skinItemBeans.add(pay);
                skinItemBeans.addAll(skinItemBeans_pay);
            }

            skinListAdapter.notifyDataSetChanged();
            dismissDialog();
        } else {
            dismissDialog();
            String errInfo = getString(R.string.str_req_fail2, ApiDataStateCode.getErrorCodeStr(getContext(), res));
            ToastCommon.showToastInCenter_once3(getContext(), errInfo);
        }
    }

    /**
     * Fills the list with local sample data: a free header, four free items with ids 0 to 3, a
     * paid header, four paid items with ids 0 to 3 whose priceType alternates between 1 for even
     * and 2 for odd indexes, then five more free items with ids 5 to 9; ids 0 to 3 appear in both
     * groups.
     */
    private void testData() {
        skinItemBeans.clear();
        SkinItemBean free = new SkinItemBean();
        free.title = getString(R.string.str_skin_free);
        free.currentType = 1;
        skinItemBeans.add(free);
        for (int i = 0; i < 4; i++) {
            SkinItemBean skinItemBean = new SkinItemBean();
            skinItemBean.currentType = 3;
            SkinInfoBean skinInfoBean = new SkinInfoBean();
            skinInfoBean.setId(""+i);
            skinInfoBean.setSkinName("免费皮肤"+i);
            skinInfoBean.setType(0);
            skinInfoBean.setSkinState(1);
            skinInfoBean.setPicURL("123");
            skinItemBean.skinInfoBean = skinInfoBean;
            skinItemBeans.add(skinItemBean);
        }

        SkinItemBean pay = new SkinItemBean();
        pay.title = "热门皮肤";
        pay.currentType = 2;
        skinItemBeans.add(pay);

        for (int i = 0; i < 4; i++) {
            SkinItemBean skinItemBean = new SkinItemBean();
            skinItemBean.currentType = 4;
            SkinInfoBean skinInfoBean = new SkinInfoBean();
            skinInfoBean.setId(""+i);
            skinInfoBean.setPicURL("456");
            skinInfoBean.setSkinName("付费皮肤"+i);
            skinInfoBean.setType(1);
            skinInfoBean.setSkinState(0);
            skinInfoBean.setPrice(getString(R.string.str_money_label)+"3.36");
            if (i%2 == 0) {

                skinInfoBean.setPriceType(1);
            } else {
                skinInfoBean.setPriceType(2);
            }
            skinItemBean.skinInfoBean = skinInfoBean;
            skinItemBeans.add(skinItemBean);
        }

        for (int i = 5; i < 10; i++) {
            SkinItemBean skinItemBean = new SkinItemBean();
            skinItemBean.currentType = 3;
            SkinInfoBean skinInfoBean = new SkinInfoBean();
            skinInfoBean.setId(""+i);
            skinInfoBean.setSkinName("免费皮肤"+i);
            skinInfoBean.setType(0);
            skinInfoBean.setSkinState(1);
            skinInfoBean.setPicURL("123");
            skinItemBean.skinInfoBean = skinInfoBean;
            skinItemBeans.add(skinItemBean);
        }

    }

    private void closeActivity() {

        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
