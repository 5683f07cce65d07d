package com.yy.autokey.ui.remote;

import androidx.lifecycle.MutableLiveData;

import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.ui.BaseViewModel;

/**
 * Remote operation and the car's position: the key chosen for them and the server's last fix.
 */
public class DevRemoteOperViewModel extends BaseViewModel {

    /** The key that the map screens show, set by the screen that opens them. */
    public static GetDevResp selectedDevInfo;

    public static String exeType_query_dev_last_gps = "0";
    /** A list of fixes (nothing requests it). */
    public static String exeType_exeType_dev_gps_list = "1";

    private final MutableLiveData<GetDevResp> selectDevItemBean = new MutableLiveData<>();
    private final MutableLiveData<ExeResBean> exeRes = new MutableLiveData<>(new ExeResBean());

    public MutableLiveData<GetDevResp> getSelectDevItemBean() {
        return selectDevItemBean;
    }

    public MutableLiveData<ExeResBean> getExeRes() {
        return exeRes;
    }

    /** The car's last reported position (data: GetDevGPSResp). */
    public void queryDevLastGPS(String id) {
        enqueue(ApiGen.generateApi2NeedToken(SuperKeyApiServer.class).getDevLastGPSList(id),
                exeType_query_dev_last_gps, exeRes);
    }
}
