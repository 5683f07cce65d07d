package com.yy.autokey.ui.dashboard;

import androidx.lifecycle.MutableLiveData;

import com.autokey.ble.bean.DevInfoBean;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.AutoFactoryInfo;
import com.yy.autokey.repository.net.model.AutoInfo;
import com.yy.autokey.repository.net.model.BondDevRequest;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.repository.net.model.ShareDevInfo;
import com.yy.autokey.ui.BaseViewModel;
import com.yy.autokey.ui.dashboard.bean.AutoInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The keys screen: the keys bound to the user and those shared to the user, binding a scanned key,
 * unbinding, and using or cancelling a share. Results share getExeRes(), told apart by exeType.
 */
public class DashboardViewModel extends BaseViewModel {

    public static String exeType_is_bind_dev = "0";
    public static String exeType_bind = "1";
    public static String exeType_query_dev = "2";
    public static String exeType_query_share_dev = "3";
    public static String exeType_unbind_dev = "4";
    public static String exeType_cancelShare = "5";
    public static String exeType_get_auto_factory = "6";
    public static String exeType_get_auto_Info = "7";
    public static String exeType_query_dev_one = "8";
    public static String exeType_make_share_use = "9";

    private final MutableLiveData<ExeResBean> exeRes = new MutableLiveData<>(new ExeResBean());
    private final MutableLiveData<ArrayList<GetDevResp>> bindDevList = new MutableLiveData<>(new ArrayList<>());
    private final ArrayList<ShareDevInfo> sharedDevList = new ArrayList<>();
    private final ArrayList<AutoFactoryInfo> autoFactoryInfoList = new ArrayList<>();
    private final ArrayList<AutoInfo> autoInfoListByFactory = new ArrayList<>();
    /** Results whose data the request alone can't give: the key's MAC, the share, the device. */
    private Object pendingData;
    private String pendingDevId;

    public MutableLiveData<ExeResBean> getExeRes() {
        return exeRes;
    }

    public MutableLiveData<ArrayList<GetDevResp>> getBindDevList() {
        return bindDevList;
    }

    public ArrayList<ShareDevInfo> getSharedDevList() {
        return sharedDevList;
    }

    public ArrayList<AutoFactoryInfo> getAutoFactoryInfoList() {
        return autoFactoryInfoList;
    }

    public ArrayList<AutoInfo> getAutoInfoListByFactory() {
        return autoInfoListByFactory;
    }

    /** The current key on this phone, or null. */
    public GetDevResp getCurrentDevInfo() {
        return LocalDevInfoManager.getLocalCurrentAutoInfo();
    }

    /** The proximity sensing that the current key last reported, or -1. */
    public int getDevSenseType() {
        DevInfoBean info = LocalDevInfoManager.getLocalRawDevInfo();
        return info == null ? -1 : info.getData_str_auto_sense();
    }

    public boolean isInSharedDevList(String mac) {
        for (ShareDevInfo share : sharedDevList) {
            if (mac.equalsIgnoreCase(share.getDeviceMac())) {
                return true;
            }
        }
        return false;
    }

    public boolean isInBindDevList(String mac) {
        for (GetDevResp dev : bindDevList.getValue()) {
            if (mac.equalsIgnoreCase(dev.getMac())) {
                return true;
            }
        }
        return false;
    }

    private static SuperKeyApiServer api() {
        return ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
    }

    public void queryBindDevsInServer() {
        enqueue(api().getBondedDevice(), exeType_query_dev, exeRes);
    }

    public void queryShareDevsInServer(String state) {
        enqueue(api().queryShareToMeList(state, "1", "500"), exeType_query_share_dev, exeRes);
    }

    /** A key of the user's, bound or shared to the user (data: GetDevResp, null when not found). */
    public void queryDevsInfo(String deviceId) {
        pendingDevId = deviceId;
        enqueue(api().getBondedDevice(), exeType_query_dev_one, exeRes);
    }

    /** Whether the MAC is bound to any account (data: DevIsBindResp). */
    public void isDevBindInServer(String mac) {
        enqueue(api().isBondDev(mac), exeType_is_bind_dev, exeRes);
    }

    /** Binds the key to the user with the car's data (data: GetDevResp with the model command). */
    public void exeBindInServer(AutoInfoBean autoInfo) {
        BondDevRequest req = new BondDevRequest();
        req.setMac(autoInfo.autoKeyMac);
        req.setName(autoInfo.autoKeyName);
        req.setHphm(autoInfo.autoID);
        req.setAutoInfoId(autoInfo.autoClassID);
        enqueue(api().requestBondedDevice(req), exeType_bind, exeRes);
    }

    /** Unbinds the key from the user (data: its MAC). */
    public void exeUnBindDevsInServer(String mac, String id) {
        pendingData = mac;
        enqueue(api().unbondDev(id), exeType_unbind_dev, exeRes);
    }

    /** Cancels a share made to the user (data: the share). */
    public void sendCancelShareRequest(ShareDevInfo share) {
        pendingData = share;
        enqueue(api().cancelShare(share.getId()), exeType_cancelShare, exeRes);
    }

    /** Takes a share into use (data: the shared key). */
    public void sendShareDevUseReq(String shareId, String userId, GetDevResp dev) {
        pendingData = dev;
        enqueue(api().makeShareUse(shareId, userId), exeType_make_share_use, exeRes);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Object onSuccess(String exeType, Object data) {
        if (exeType_query_dev.equals(exeType)) {
            bindDevList.setValue(data == null ? new ArrayList<>() : (ArrayList<GetDevResp>) data);
        } else if (exeType_query_share_dev.equals(exeType)) {
            sharedDevList.clear();
            if (data != null) {
                sharedDevList.addAll((List<ShareDevInfo>) data);
            }
        } else if (exeType_query_dev_one.equals(exeType)) {
            return findDev((List<GetDevResp>) data, pendingDevId);
        } else if (exeType_unbind_dev.equals(exeType) || exeType_cancelShare.equals(exeType)
                || exeType_make_share_use.equals(exeType)) {
            return pendingData;
        }
        return data;
    }

    /** The bound key with the id, else the key of the share to the user with that device id. */
    private GetDevResp findDev(List<GetDevResp> bound, String deviceId) {
        if (bound != null) {
            for (GetDevResp dev : bound) {
                if (deviceId.equals(dev.getId())) {
                    return dev;
                }
            }
        }
        for (ShareDevInfo share : sharedDevList) {
            if (deviceId.equals(share.getDeviceId())) {
                GetDevResp dev = new GetDevResp();
                dev.setId(share.getDeviceId());
                dev.setMac(share.getDeviceMac());
                dev.setHphm(share.getHphm());
                dev.setName(share.getFriendName());
                return dev;
            }
        }
        return null;
    }
}
