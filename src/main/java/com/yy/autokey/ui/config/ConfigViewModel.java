package com.yy.autokey.ui.config;

import androidx.lifecycle.MutableLiveData;

import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.ui.BaseViewModel;

/**
 * The key settings screens: the current key and its firmware update from the server.
 */
public class ConfigViewModel extends BaseViewModel {

    public static String exeType_ota_last_version = "0";
    public static String exeType_ota_content = "1";

    private final MutableLiveData<GetDevResp> currentDevInfo = new MutableLiveData<>();
    private final MutableLiveData<ExeResBean> exeRes = new MutableLiveData<>(new ExeResBean());

    public MutableLiveData<GetDevResp> getCurrentDevInfo() {
        return currentDevInfo;
    }

    public MutableLiveData<ExeResBean> getExeRes() {
        return exeRes;
    }

    /** Loads the current key from the phone. */
    public void queryCurrentDevInfo() {
        currentDevInfo.setValue(LocalDevInfoManager.getLocalCurrentAutoInfo());
    }

    /** The newest firmware (data: OTADevLastVersionResp). */
    public void queryLastFirmware() {
        enqueue(ApiGen.generateApi2NeedToken(SuperKeyApiServer.class).OTAGetLastVersion(), exeType_ota_last_version, exeRes);
    }

    /** The firmware image (data: OTADevLastVersionContentResp). */
    public void queryFirmwareContent(String id) {
        enqueue(ApiGen.generateApi2NeedToken(SuperKeyApiServer.class).OTAGetLastVersionContent(id), exeType_ota_content, exeRes);
    }
}
