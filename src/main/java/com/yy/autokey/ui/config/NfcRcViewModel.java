/*
 * Sends the list, rename and delete requests for the key's NFC cards or remotes through the
 * token-carrying API. All answers come back on one exeRes, and the exeType codes below tell them
 * apart. Only list answers are kept, in list. Rename and delete answers pass through, and the
 * fragment applies them to its own rows.
 */
package com.yy.autokey.ui.config;

import androidx.lifecycle.MutableLiveData;

import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.ChangeAlias_NFC_RCRequest;
import com.yy.autokey.repository.net.model.DelnfcRcListRequest;
import com.yy.autokey.repository.net.model.GetnfcRcResp;
import com.yy.autokey.ui.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The NFC cards or the remotes paired with the current key (type "nfc" or "rc"): list, rename,
 * delete.
 */
public class NfcRcViewModel extends BaseViewModel {

    /**
     * These three codes must stay distinct, because NfcRcListFragment routes each answer by
     * comparing its exeType to them.
     */
    public static String exeType_list = "0";
    public static String exeType_rename = "1";
    public static String exeType_delete = "2";

    private final MutableLiveData<ExeResBean> exeRes = new MutableLiveData<>(new ExeResBean());
    /**
     * This is filled only by a list answer, so it keeps the last loaded list after a rename or a
     * delete.
     */
    private final ArrayList<GetnfcRcResp> list = new ArrayList<>();

    public MutableLiveData<ExeResBean> getExeRes() {
        return exeRes;
    }

    public ArrayList<GetnfcRcResp> getList() {
        return list;
    }

    private static SuperKeyApiServer api() {
        // A new service instance is made for each request.
        return ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
    }

    public void queryList(String mac, String type) {
        // The third argument is always an empty string here.
        enqueue(api().getnfcRcList(mac, type, ""), exeType_list, exeRes);
    }

    public void rename(String mac, String type, GetnfcRcResp item, String alias) {
        ChangeAlias_NFC_RCRequest req = new ChangeAlias_NFC_RCRequest();
        req.setMac(mac);
        req.setType(type);
        // The server identifies an item by its key MAC, its type and its number, so all three are
        // set.
        req.setNo(item.getNo());
        req.setAlias(alias);
        enqueue(api().changeNfcRcName(req), exeType_rename, exeRes);
    }

    public void delete(String mac, String type, GetnfcRcResp item) {
        DelnfcRcListRequest req = new DelnfcRcListRequest();
        req.setMac(mac);
        req.setType(type);
        req.setNo(item.getNo());
        enqueue(api().delSingleNfcRc(req), exeType_delete, exeRes);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Object onSuccess(String exeType, Object data) {
        // Only a list answer is stored. Rename and delete answers are returned unchanged.
        if (exeType_list.equals(exeType)) {
            list.clear();
            list.addAll((List<GetnfcRcResp>) data);
        }
        return data;
    }
}
