package com.yy.autokey.ui.home;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.autokey.ble.bean.DevInfoBean;
import com.google.gson.Gson;
import com.vise.baseble.multidev.ViseBluetooth2;
import com.yy.autokey.ZApplication;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.DevRemoteOperRequest;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.repository.net.model.SendDevVersionRequest;
import com.yy.autokey.ui.BaseViewModel;
import com.yy.autokey.ui.mine.MineViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Home: the current key (kept on the phone), its link and reported state, and the server checks
 * made at start. Results share getExeRes(), told apart by exeType.
 */
public class HomeViewModel extends BaseViewModel {

    public static String exeType_query_bind_dev_and_check = "0";
    public static String exeType_query_share_dev_detail = "1";
    public static String exeType_query_dev_one = "2";
    public static String exeType_dev_remote_oper = "3";
    public static String exeType_send_dev_ver = "4";
    /** The data of exeType_query_bind_dev_and_check when the server no longer has the key bound. */
    public static String resCode_check_dev_no_binded = "no_binded";
    static String resCode_check_dev_binded = "binded";

    /** Car-wash times in half hours, in the order of R.array.washModeTimeStrs. */
    private static final List<Byte> washTimes = Arrays.asList((byte) 1, (byte) 2, (byte) 4, (byte) 6, (byte) 8, (byte) 12, (byte) 16);

    private final MutableLiveData<GetDevResp> currentDevInfo = new MutableLiveData<>();
    private final MutableLiveData<Boolean> devConnected = new MutableLiveData<>(false);
    private final MutableLiveData<DevInfoBean> currentRawDevInfoNew = new MutableLiveData<>();
    private final MutableLiveData<Boolean> bindServerConnected = new MutableLiveData<>();
    private final MutableLiveData<ExeResBean> exeRes = new MutableLiveData<>(new ExeResBean());

    public MutableLiveData<GetDevResp> getCurrentDevInfo() {
        return currentDevInfo;
    }

    public MutableLiveData<Boolean> getDevConnected() {
        return devConnected;
    }

    public void setDevConnected(boolean connected) {
        devConnected.setValue(connected);
    }

    public MutableLiveData<DevInfoBean> getCurrentRawDevInfoNew() {
        return currentRawDevInfoNew;
    }

    public LiveData<Boolean> getBindServerConnected() {
        return bindServerConnected;
    }

    public MutableLiveData<ExeResBean> getExeRes() {
        return exeRes;
    }

    private static SuperKeyApiServer api() {
        return ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
    }

    /** Loads the current key from the phone. */
    public void queryCurrentDevInfo() {
        currentDevInfo.setValue(LocalDevInfoManager.getLocalCurrentAutoInfo());
    }

    public boolean isCurrentShareDev() {
        GetDevResp current = currentDevInfo.getValue();
        return current != null && current.isSharedDev() && current.getShareDevInfo() != null;
    }

    /** The share of the current key as the server has it now (data: ShareDevInfo). */
    public void queryShareDevDetailInfo() {
        enqueue(api().queryShareDetail(currentDevInfo.getValue().getShareDevInfo().getId()),
                exeType_query_share_dev_detail, exeRes);
    }

    /**
     * Whether the server still has the current key bound to the user (data: resCode_check_dev_no_binded or not).
     * With no key on the phone there is nothing to check, and nothing is sent.
     */
    public void queryBindDevsInServerAndCheckLocal() {
        if (!LocalDevInfoManager.isCacheOperDevInfo()) {
            return;
        }
        enqueue(api().getBondedDevice(), exeType_query_bind_dev_and_check, exeRes);
    }

    /** The newest app version, when newer than this one (data: AppLastVerInfo). */
    public void checkAppVerUpdate() {
        enqueue(api().queryAppVer(String.valueOf(appVersionCode()), "2"), MineViewModel.exeType_Check_App_Ver, exeRes);
    }

    public static long appVersionCode() {
        try {
            PackageInfo info = ZApplication.getAppContext().getPackageManager()
                    .getPackageInfo(ZApplication.getAppContext().getPackageName(), 0);
            return info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The current key as the server has it, with its online state (data: GetDevResp). */
    public void queryDevsInfoFromCloud() {
        GetDevResp current = LocalDevInfoManager.getLocalCurrentAutoInfo();
        queryDevsInfoFromCloud(current == null ? null : current.getId());
    }

    /** The user's key with this id as the server has it (data: GetDevResp, null when not found). */
    public void queryDevsInfoFromCloud(String id) {
        pendingDevId = id;
        enqueue(api().getBondedDevice(), exeType_query_dev_one, exeRes);
    }

    private String pendingDevId;

    @Override
    protected Object onSuccess(String exeType, Object data) {
        if (exeType_query_bind_dev_and_check.equals(exeType)) {
            String mac = LocalDevInfoManager.getBindDevMac();
            for (GetDevResp dev : listOf(data)) {
                if (dev.getMac() != null && dev.getMac().equals(mac)) {
                    return resCode_check_dev_binded;
                }
            }
            return resCode_check_dev_no_binded;
        } else if (exeType_query_dev_one.equals(exeType)) {
            for (GetDevResp dev : listOf(data)) {
                if (dev.getId() != null && dev.getId().equals(pendingDevId)) {
                    return dev;
                }
            }
            return null;
        }
        return data;
    }

    @SuppressWarnings("unchecked")
    private static List<GetDevResp> listOf(Object data) {
        return data == null ? new ArrayList<>() : (List<GetDevResp>) data;
    }

    public void devRemoteOperate(DevRemoteOperRequest req) {
        enqueue(api().devRemoteOperate(req), exeType_dev_remote_oper, exeRes);
    }

    /** Reports the key's firmware version; nothing waits for the answer. */
    public void sendDevVersion2Cloud(SendDevVersionRequest req) {
        enqueue(api().sendDevVersion(req), exeType_send_dev_ver, new MutableLiveData<>());
    }

    /** Publishes what the current key last reported. */
    public void updateLocalCurrentRawDevInfo() {
        currentRawDevInfoNew.setValue(LocalDevInfoManager.getLocalRawDevInfo());
    }

    /** Keeps the car-wash mode that the key accepted. */
    public void updateLocalCurrentRawDevInfo_washMode(byte washMode) {
        DevInfoBean info = LocalDevInfoManager.getLocalRawDevInfo();
        if (info == null) {
            return;
        }
        info.setData_str_wash_mode(washMode);
        LocalDevInfoManager.saveRawDevInfo(new Gson().toJson(info));
        currentRawDevInfoNew.setValue(info);
    }

    public List<Byte> getWashTimes() {
        return washTimes;
    }

    /** The share of the current key was cancelled: the key is forgotten on this phone. */
    public void shareDevCanceledClearCache() {
        clearCurrentDev();
    }

    /** The current key is no longer bound on the server: it is forgotten on this phone. */
    public void devUnbindClearCache() {
        clearCurrentDev();
    }

    private void clearCurrentDev() {
        String mac = LocalDevInfoManager.getBindDevMac();
        if (mac != null) {
            ViseBluetooth2.getInstance().clear(mac);
        }
        LocalDevInfoManager.clearLocalDevInfo();
        currentDevInfo.setValue(null);
        currentRawDevInfoNew.setValue(null);
        devConnected.setValue(false);
    }
}
