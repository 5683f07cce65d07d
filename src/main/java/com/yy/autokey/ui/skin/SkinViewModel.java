/*
 * Loads the skin catalogue from the server, sorts it into free and paid list items, and creates a
 * skin order and a WX pay order. Every request reports back through the single exeRes LiveData as
 * an ExeResBean. Each bean is tagged with one of the exeType constants and a result string: "1"
 * for success, "-2" for an empty body, "-3" for a non-200, non-401 HTTP status, "-11" for a
 * transport failure, or else the server's own code. HTTP 401 is handed to BaseRetrofitCallback.
 * The free and paid lists are rebuilt inside the query callback, so readers should use them after
 * a query result of "1" arrives.
 */
package com.yy.autokey.ui.skin;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.yy.autokey.R;
import com.yy.autokey.ZApplication;
import com.yy.autokey.domain.AppManager;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.domain.model.SkinInfoBean;
import com.yy.autokey.domain.model.SkinItemBean;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.BaseRetrofitCallback;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.BaseResponse;
import com.yy.autokey.repository.net.model.CreateOrderResp;
import com.yy.autokey.repository.net.model.ReqCreatePayOrderForWXResp;
import com.yy.autokey.repository.net.model.RequestCreatePayOrderForWX;
import com.yy.autokey.repository.net.model.SkinImgAndFile;
import com.yy.autokey.repository.net.model.SkinInfo;
import com.yy.autokey.ui.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SkinViewModel extends BaseViewModel {

    /**
     * Set once in the constructor to a fixed text; nothing in this class changes it afterwards.
     */
    private final MutableLiveData<String> mText;

    /**
     * Starts as "0"; no method in this class writes it again.
     */
    private final MutableLiveData<String> exeChangeRes;
    /**
     * One channel shared by all three requests, so an observer must check exeType to tell which
     * call a result belongs to. Results are published with setValue, which LiveData allows only on
     * the main thread.
     */
    private final MutableLiveData<ExeResBean> exeRes;

    /**
     * Holds the item chosen in the UI; setSelectSkinItemBean uses setValue, so it must be called
     * on the main thread.
     */
    private final MutableLiveData<SkinItemBean> selectSkinItemBean = new MutableLiveData<>();

    /**
     * Filled by covert2SkinItem with currentType 3 items from the free category; the pay list gets
     * currentType 4 items. The getters hand out these same list objects, so callers see every
     * clear and refill made by later queries.
     */
    ArrayList<SkinItemBean> skinItemBeans_free = new ArrayList<>(8);
    ArrayList<SkinItemBean> skinItemBeans_pay = new ArrayList<>(8);

    /**
     * Tags written into ExeResBean.exeType so observers of exeRes can route results.
     */
    public static String exeType_query_skin_list = "skins_query";
    public static String exeType_create_skin_order = "skins_order_create";
    public static String exeType_create_skin_wx_pay_order = "skins_wx_pay_order_create";

    public static String action_download_finish = "download_finish_skin";

    /**
     * Joined as ApiGen.FILE_BASE_URL + this path + file id; for id "f1" the URL ends in
     * "downloadFile/id?id=f1".
     */
    public static String skinDownUrl_part2 = "api/open/core/file/downloadFile/id?id=";

    /**
     * Id of the locally built default skin; compared with the current skin id to mark it as in
     * use.
     */
    public static String default_skin_id = "default_skin_1";

    public SkinViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is notifications fragment");

        exeChangeRes = new MutableLiveData<>();
        exeChangeRes.setValue("0");
        exeRes = new MutableLiveData<>();
    }

    public LiveData<String> getText() {
        return mText;
    }

    public MutableLiveData<String> getExeChangeRes() {
        return exeChangeRes;
    }

    public MutableLiveData<ExeResBean> getExeRes() {
        return exeRes;
    }

    public void setSelectSkinItemBean(SkinItemBean skinItemBean) {
        selectSkinItemBean.setValue(skinItemBean);
    }
    public MutableLiveData<SkinItemBean> getSelectSkinItemBean() {
        return selectSkinItemBean;
    }

    public ArrayList<SkinItemBean> getSkinItemBeans_free() {
        return skinItemBeans_free;
    }

    public ArrayList<SkinItemBean> getSkinItemBeans_pay() {
        return skinItemBeans_pay;
    }

    /**
     * Sends the query with the fixed arguments shown plus the caller's name filter. The two lists
     * are replaced only when the server code is 1; on any other outcome they keep their previous
     * contents.
     */
    public void querySkinListInServer(String name){
        Call<BaseResponse<ArrayList<SkinInfo>>> call = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class).querySkinList("1","500",name,"ANDROID");

        call.enqueue(new BaseRetrofitCallback<BaseResponse<ArrayList<SkinInfo>>>() {

            @Override
            public void onResponse(@NonNull Call<BaseResponse<ArrayList<SkinInfo>>> call, @NonNull Response<BaseResponse<ArrayList<SkinInfo>>> response) {

                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_query_skin_list;

                try {
                    // Holds the callback thread for 250 ms before the response is examined; an
                    // interrupt is only printed and handling continues.
                    Thread.sleep(250);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (response.code() == 200) {

                    BaseResponse<ArrayList<SkinInfo>> baseResponse = response.body();
                    if (baseResponse == null) {
                        exeResBean.exeRes = "-2";
                        exeRes.setValue(exeResBean);
                        return;
                    }

                    // The lists are cleared before the refill so repeated queries do not
                    // accumulate duplicates. Null or empty data leaves both lists empty but still
                    // reports "1".
                    if (baseResponse.getCode() == 1) {

                        exeResBean.exeRes = "1";
                        ArrayList<SkinInfo> datas = baseResponse.getData();
                        if (datas == null || datas.isEmpty()) {
                            skinItemBeans_free.clear();
                            skinItemBeans_pay.clear();
                        } else {
                            skinItemBeans_free.clear();
                            skinItemBeans_pay.clear();
                            covert2SkinItem(baseResponse.getData());
                        }

                    } else {
                        // A server code other than 1 is passed on as text, e.g. 1003 becomes
                        // "1003", after the base class's handleInvalidRespCode has seen the
                        // response.
                        exeResBean.exeRes = "" + baseResponse.getCode();

                        //处理失效的返回码
                        handleInvalidRespCode(baseResponse);
                    }

                    exeRes.setValue(exeResBean);

                } else {
                    // For 401 the base callback receives exeRes and the prepared bean and decides
                    // what, if anything, is published.
                    if (response.code() == 401) {
                        //处理token过期等问题：
                        super.onResponse(call, response, exeRes, exeResBean);
                    } else {
                        exeResBean.exeRes = "-3";
                        exeRes.setValue(exeResBean);
                    }
                }

            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<ArrayList<SkinInfo>>> call, @NonNull Throwable t) {
                // Network or parsing failures report "-11" before the base class's own failure
                // handling runs.
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_query_skin_list;
                exeResBean.exeRes = "-11";
                exeRes.setValue(exeResBean);
                super.onFailure(call, t);
            }
        });
    }


    /**
     * Appends to the lists without clearing them, so it relies on the caller having cleared them
     * first. Entries whose category is neither free nor hot are dropped. When there is no current
     * skin, idCurrent stays "" and the in-use marks are decided only by comparing each server id
     * with it.
     */
    private void covert2SkinItem(ArrayList<SkinInfo> datas){
        if(datas == null || datas.isEmpty())
            return;
        SkinInfoBean skinInfoBean = AppManager.getCurrentSkinInfo();
        String idCurrent = "";
        if(skinInfoBean != null)
            idCurrent = skinInfoBean.getId();
        for (SkinInfo data:datas) {
            // Free skins get type 0 and state 1 when they are the current skin, otherwise 0; price
            // fields are not set.
            if(data.getCategory().equalsIgnoreCase(SkinInfo.value_category_free)){
                SkinItemBean skinItemBean = new SkinItemBean();
                skinItemBean.currentType = 3;

                SkinInfoBean skinInfoBean_1 = new SkinInfoBean();
                skinInfoBean_1.setSkinInfoFromCloud(data);
                skinInfoBean_1.setId(data.getId());
                skinInfoBean_1.setSkinName(data.getName());
                skinInfoBean_1.setSkinTitle(data.getTitle());
                skinInfoBean_1.setType(0);

                if(data.getId().equals(idCurrent)){
                    skinInfoBean_1.setSkinState(1);
                }else {
                    skinInfoBean_1.setSkinState(0);
                }

                // With three or more images, index 0 is the list picture, index 1 the detail
                // picture and index 2 the detail background. With one or two images only the list
                // picture is set, from index 0. No picture URL is set when images is null or
                // empty.
                List<SkinImgAndFile> imagesList = data.getImages();
                if(!(imagesList == null || imagesList.isEmpty())){
                    if(imagesList.size() >= 3){
                        skinInfoBean_1.setPicURL(ApiGen.FILE_BASE_URL + skinDownUrl_part2 + imagesList.get(0).getId());

                        skinInfoBean_1.setPicURL_detail_show(ApiGen.FILE_BASE_URL + skinDownUrl_part2 + imagesList.get(1).getId());
                        skinInfoBean_1.setPicURL_detail_bg(ApiGen.FILE_BASE_URL + skinDownUrl_part2 + imagesList.get(2).getId());
                    }
                    else
                        skinInfoBean_1.setPicURL(ApiGen.FILE_BASE_URL + skinDownUrl_part2 + imagesList.get(0).getId());
                }

                skinItemBean.skinInfoBean = skinInfoBean_1;

                skinItemBeans_free.add(skinItemBean);
            }else if(data.getCategory().equalsIgnoreCase(SkinInfo.value_category_hot)){
                SkinItemBean skinItemBean = new SkinItemBean();
                skinItemBean.currentType = 4;

                SkinInfoBean skinInfoBean_1 = new SkinInfoBean();
                skinInfoBean_1.setSkinInfoFromCloud(data);
                skinInfoBean_1.setId(data.getId());
                skinInfoBean_1.setSkinName(data.getName());
                skinInfoBean_1.setSkinTitle(data.getTitle());
                skinInfoBean_1.setType(1);
                skinInfoBean_1.setPrice(String.valueOf(data.getPrice()));

                // freeType is checked before limitType, so a skin flagged in both gets priceType
                // 1, not 2; with neither flag it stays 0.
                skinInfoBean_1.setPriceType(0);
                if(SkinInfo.value_category_hot_Type_yes.equals(data.getFreeType())){
                    skinInfoBean_1.setPriceType(1);
                }else if(SkinInfo.value_category_hot_Type_yes.equals(data.getLimitType())){
                    skinInfoBean_1.setPriceType(2);
                }

                // Bought and current gives state 1, bought but not current gives 2, and not bought
                // gives 3 even if its id matches the current skin.
                if(data.isBuy()){
                    if(data.getId().equals(idCurrent)){
                        skinInfoBean_1.setSkinState(1);
                    }else {
                        skinInfoBean_1.setSkinState(2);
                    }
                }else {
                    skinInfoBean_1.setSkinState(3);
                }

                List<SkinImgAndFile> imagesList = data.getImages();
                if(!(imagesList == null || imagesList.isEmpty())){
                    if(imagesList.size() >= 3){
                        skinInfoBean_1.setPicURL(ApiGen.FILE_BASE_URL
                                + skinDownUrl_part2 + imagesList.get(0).getId());
                        skinInfoBean_1.setPicURL_detail_show(ApiGen.FILE_BASE_URL
                                + skinDownUrl_part2 + imagesList.get(1).getId());
                        skinInfoBean_1.setPicURL_detail_bg(ApiGen.FILE_BASE_URL
                                + skinDownUrl_part2 + imagesList.get(2).getId());
                    }
                    else
                        skinInfoBean_1.setPicURL(ApiGen.FILE_BASE_URL
                                + skinDownUrl_part2 + imagesList.get(0).getId());
                }

                skinItemBean.skinInfoBean = skinInfoBean_1;

                skinItemBeans_pay.add(skinItemBean);
            }
        }
    }

    /**
     * Built locally rather than from the server, so it has no cloud info and
     * getSkinFileIdFromSkinItem returns "" for it. It is marked in use (state 1) when no current
     * skin is stored or the current id equals default_skin_id. Its picture URL is empty.
     */
    public SkinItemBean getDefaultSkinItemBean(){
        SkinInfoBean skinInfoBean = AppManager.getCurrentSkinInfo();
        String idCurrent = "";
        if(skinInfoBean != null)
            idCurrent = skinInfoBean.getId();
        SkinItemBean skinItemBean = new SkinItemBean();
        skinItemBean.currentType = 3;

        SkinInfoBean skinInfoBean_1 = new SkinInfoBean();
        skinInfoBean_1.setId(default_skin_id);
        skinInfoBean_1.setSkinName(ZApplication.getAppContext().getString(R.string.str_skin_default_1));
        skinInfoBean_1.setSkinTitle(ZApplication.getAppContext().getString(R.string.str_skin_default_1));
        skinInfoBean_1.setType(0);

        if(idCurrent.isEmpty() || idCurrent.equals(default_skin_id)){
            skinInfoBean_1.setSkinState(1);
        }else {
            skinInfoBean_1.setSkinState(0);
        }

        skinInfoBean_1.setPicURL("");

        skinItemBean.skinInfoBean = skinInfoBean_1;

        return skinItemBean;
    }

    /**
     * A null or empty id returns without posting anything, so an observer waiting on exeRes gets
     * no result for that attempt.
     */
    public void createOrderOnly(String skinInfoBeanId){
        if(skinInfoBeanId == null || skinInfoBeanId.isEmpty())
            return;

        Call<BaseResponse<CreateOrderResp>> call = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class).createOrderOnly(skinInfoBeanId);
        call.enqueue(new BaseRetrofitCallback<BaseResponse<CreateOrderResp>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<CreateOrderResp>> call, @NonNull Response<BaseResponse<CreateOrderResp>> response) {

                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_create_skin_order;

                if (response.code() == 200) {

                    BaseResponse<CreateOrderResp> baseResponse = response.body();
                    if (baseResponse == null) {
                        exeResBean.exeRes = "-2";
                        exeRes.setValue(exeResBean);
                        return;
                    }

                    // On success the CreateOrderResp payload is carried in exeResBean.data; on
                    // other codes data stays unset.
                    if (baseResponse.getCode() == 1){
                        exeResBean.exeRes = "1";

                        exeResBean.data = baseResponse.getData();
                    } else{
                        exeResBean.exeRes = "" + baseResponse.getCode();

                        //处理失效的返回码
                        handleInvalidRespCode(baseResponse);
                    }
                    exeRes.setValue(exeResBean);

                } else {
                    if (response.code() == 401) {
                        //处理token过期等问题：
                        super.onResponse(call, response, exeRes, exeResBean);
                    } else {
                        exeResBean.exeRes = "-3";
                        exeRes.setValue(exeResBean);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<CreateOrderResp>> call, @NonNull Throwable t) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_create_skin_order;

                exeResBean.exeRes = "-11";

                exeRes.setValue(exeResBean);

                super.onFailure(call, t);
            }
        });
    }

    /**
     * Takes the order number and request body as given, without checks, and reports through exeRes
     * under exeType_create_skin_wx_pay_order using the same result codes as createOrderOnly.
     */
    public void createPayOrder_forWX(String orderNo, RequestCreatePayOrderForWX req){

        Call<BaseResponse<ReqCreatePayOrderForWXResp>> call = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class).createPayOrder_WX(orderNo,req);
        call.enqueue(new BaseRetrofitCallback<BaseResponse<ReqCreatePayOrderForWXResp>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<ReqCreatePayOrderForWXResp>> call, @NonNull Response<BaseResponse<ReqCreatePayOrderForWXResp>> response) {

                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_create_skin_wx_pay_order;

                if (response.code() == 200) {

                    BaseResponse<ReqCreatePayOrderForWXResp> baseResponse = response.body();
                    if (baseResponse == null) {
                        exeResBean.exeRes = "-2";
                        exeRes.setValue(exeResBean);
                        return;
                    }

                    // On success data carries the ReqCreatePayOrderForWXResp for the observer to
                    // use.
                    if (baseResponse.getCode() == 1){
                        exeResBean.exeRes = "1";

                        exeResBean.data = baseResponse.getData();
                    } else{
                        exeResBean.exeRes = "" + baseResponse.getCode();

                        //处理失效的返回码
                        handleInvalidRespCode(baseResponse);
                    }
                    exeRes.setValue(exeResBean);

                } else {
                    if (response.code() == 401) {
                        //处理token过期等问题：
                        super.onResponse(call, response, exeRes, exeResBean);
                    } else {
                        exeResBean.exeRes = "-3";
                        exeRes.setValue(exeResBean);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<ReqCreatePayOrderForWXResp>> call, @NonNull Throwable t) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_create_skin_wx_pay_order;

                exeResBean.exeRes = "-11";

                exeRes.setValue(exeResBean);

                super.onFailure(call, t);
            }
        });
    }

    /**
     * Returns the id of the first file in the skin's cloud info, or "" when the item, its info,
     * the cloud info or the file list is missing or empty. Other files in the list are ignored.
     */
    public static String getSkinFileIdFromSkinItem(SkinItemBean skinItem){
        if(skinItem == null || skinItem.skinInfoBean == null || skinItem.skinInfoBean.getSkinInfoFromCloud() == null
                || skinItem.skinInfoBean.getSkinInfoFromCloud().getFiles() == null
                || skinItem.skinInfoBean.getSkinInfoFromCloud().getFiles().isEmpty()){
            return "";
        }
        return skinItem.skinInfoBean.getSkinInfoFromCloud().getFiles().get(0).getId();
    }

    /**
     * Builds the same URL shape as the picture links; e.g. fileId "f1" gives FILE_BASE_URL +
     * "api/open/core/file/downloadFile/id?id=f1". fileId is appended without any checks.
     */
    public static String getSkinFileUriForDownload(String fileId){
        //download
        StringBuilder sb = new StringBuilder(ApiGen.FILE_BASE_URL);
        sb.append(SkinViewModel.skinDownUrl_part2).append(fileId);
        return sb.toString();
    }
}
