/*
 * Loads the car brands, or the series of one brand, from the token-carrying API and sorts each
 * result by pinyin before it reaches exeRes. Both queries report through the same exeRes and are
 * told apart by the exeType "brands" or "series". onSuccess treats both the same way.
 * getAutoInfo_other builds a series entry under the "other" brand id for a name the user gives.
 */
package com.yy.autokey.ui.auto;

import androidx.lifecycle.MutableLiveData;

import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.AutoInfo;
import com.yy.autokey.ui.BaseViewModel;
import com.yy.autokey.ui.dashboard.DashboardFragment2;
import com.yy.autokey.utils.ConstantConfig;
import com.yy.base.view.pinyin.PinyinBean;
import com.yy.base.view.pinyin.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The car pickers: the brands of the server's catalog and the series of a brand, sorted by pinyin.
 */
public class ChooseAutoBrandViewModel extends BaseViewModel {

    /** Result extras of the pickers. */
    public static String tag_choose_auto_brand = "tag_choose_auto_brand";
    public static String tag_choose_auto_series = "tag_choose_auto_series";

    /**
     * This one result holder serves both queries, so an observer must check exeType to tell a
     * brand list from a series list.
     */
    private final MutableLiveData<ExeResBean> exeRes = new MutableLiveData<>(new ExeResBean());

    /** The series that stands for a car of the "other" brand. */
    public static AutoInfo getAutoInfo_other(String name) {
        AutoInfo info = new AutoInfo();
        info.setId(ConstantConfig.tag_auto_brand_type_other_id);
        info.setName(name);
        return info;
    }

    public MutableLiveData<ExeResBean> getExeRes() {
        return exeRes;
    }

    public void queryAutoFactoryList() {
        // Only page "1" is asked for, with the page size kept in DashboardFragment2, so anything
        // past that page is never loaded.
        enqueue(ApiGen.generateApi2NeedToken(SuperKeyApiServer.class).getALLAutoFactoryInfoList("1", DashboardFragment2.pageSize_autoFactory), "brands", exeRes);
    }

    public void queryAutoInfoList(String factoryId) {
        enqueue(ApiGen.generateApi2NeedToken(SuperKeyApiServer.class).getAutoInfoList(factoryId, "1", DashboardFragment2.pageSize_autoInfo), "series", exeRes);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Object onSuccess(String exeType, Object data) {
        // A null result becomes an empty list. A non-null one is copied, so the sort does not
        // reorder the list the response holds.
        List<PinyinBean> list = data == null ? new ArrayList<>() : new ArrayList<>((List<PinyinBean>) data);
        // The sort needs every element to be a PinyinBean, but the unchecked cast does not check
        // this when it runs.
        Collections.sort(list, new PinyinComparator());
        return list;
    }
}
