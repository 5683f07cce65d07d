package com.yy.autokey;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.autokey.ble.AutoKeyBLEService;
import com.autokey.ble.IDeviceInitCallback;
import com.autokey.ble.SimulatedKey;
import com.vise.baseble.multidev.ViseBluetooth2;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.domain.LoginManager;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.PlatformApiServer;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.AddFriendRequest;
import com.yy.autokey.repository.net.model.BondDevRequest;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.repository.net.model.SendSMSRequest;
import com.yy.autokey.repository.net.model.ShareDevInfo;
import com.yy.autokey.repository.net.model.ShareDevRequest;
import com.yy.autokey.repository.net.model.UserInfoBean;
import com.yy.autokey.repository.net.model.UserRegisterRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import autokey.server.StandInServer;

/**
 * Test helper: the stand-in server in this process, with the app pointed at it, and the arranging
 * steps that tests take through the app's own API interfaces.
 */
public final class Backend {

    public final StandInServer server;

    public Backend() throws Exception {
        // ApiGen keeps the first application's context; each test has a new application.
        Field apiGen = ApiGen.class.getDeclaredField("apiGen");
        apiGen.setAccessible(true);
        apiGen.set(null, null);
        server = StandInServer.start(0);
        ApiGen.BASE_URL = server.baseUrl();
        ApiGen.FILE_BASE_URL = server.baseUrl();
    }

    public void stop() {
        server.stop();
    }

    /** Registers an account with a code that the stand-in SMS gateway "sends". */
    public void register(String account, String password, String name) throws IOException {
        SendSMSRequest sms = new SendSMSRequest();
        sms.setMobile(account);
        String random = ApiGen.generateApi2(PlatformApiServer.class).sendSMS(sms).execute()
                .body().getData().getRandom();
        UserRegisterRequest req = new UserRegisterRequest();
        req.setAccount(account);
        req.setName(name);
        req.setPassword(password);
        req.setCode(server.lastCodeSentTo(account));
        req.setRandom(random);
        assertTrue(ApiGen.generateApi2(SuperKeyApiServer.class).registerUser(req).execute().body().getCode() == 1);
    }

    /** Logs the account in on this phone, as the login screen does. */
    public void login(String account, String password) throws IOException {
        String token = ApiGen.generateApi2(PlatformApiServer.class).login(account, password).execute()
                .body().getData().getToken();
        LoginManager.saveLoginToken(account, token);
        LoginManager.saveCurrentUserInfo(api().getUserInfo().execute().body().getData());
    }

    /** Binds the key to the logged-in user on the server and makes it the current key, as the keys screen does. */
    public GetDevResp bindCurrentKey(String mac, String plate) throws IOException {
        BondDevRequest bind = new BondDevRequest();
        bind.setMac(mac);
        bind.setName(SimulatedKey.all().get(mac).name);
        bind.setHphm(plate);
        bind.setAutoInfoId("101");
        GetDevResp dev = api().requestBondedDevice(bind).execute().body().getData();
        LocalDevInfoManager.saveLocalCurrentAutoInfo(dev);
        return dev;
    }

    /**
     * The phone's side of BLE: permissions granted, location and Bluetooth on, and binding
     * AutoKeyBLEService answered by the key stand-in, as the system would.
     */
    public static AutoKeyBLEService allowBle() {
        Application app = RuntimeEnvironment.getApplication();
        SimulatedKey.reset();
        for (String mac : SimulatedKey.all().keySet()) {
            ViseBluetooth2.getInstance().clear(mac);
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AutoKeyBLEService service = Robolectric.setupService(AutoKeyBLEService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, AutoKeyBLEService.class),
                new ComponentName(app, AutoKeyBLEService.class), service.onBind(null));
        return service;
    }

    /** Makes the two registered accounts friends; the owner is logged in afterwards. Answers the friend's id. */
    public String befriend(String owner, String ownerPassword, String friend, String friendPassword) throws IOException {
        login(friend, friendPassword);
        String friendId = LoginManager.getCurrentUserInfo().getId();
        login(owner, ownerPassword);
        AddFriendRequest apply = new AddFriendRequest();
        apply.setFriendId(friendId);
        api().applyFriend(apply).execute();
        login(friend, friendPassword);
        String applyId = api().getMyRecvApplyFriendInfoList().execute().body().getData().get(0).getId();
        api().handleApplyFriend(applyId, UserInfoBean.applyFriend_oper_pass).execute();
        login(owner, ownerPassword);
        return friendId;
    }

    /** The logged-in owner shares the key with the friend until 2030-01-02 03:04. */
    public static void share(String deviceId, String friendId, String type) throws IOException {
        ShareDevRequest share = new ShareDevRequest();
        share.setFriendId(friendId);
        share.setDeviceId(deviceId);
        share.setType(type);
        share.setExpireTime("2030-01-02 03:04");
        api().requestShareDev(share).execute();
    }

    /**
     * The owner binds the key, befriends the friend and shares the key; the friend is logged in
     * afterwards. Answers the share as the friend sees it.
     */
    public ShareDevInfo shareKey(String owner, String ownerPassword, String friend, String friendPassword,
                                 String mac, String type) throws IOException {
        String friendId = befriend(owner, ownerPassword, friend, friendPassword);
        BondDevRequest bind = new BondDevRequest();
        bind.setMac(mac);
        bind.setHphm("S-" + mac.substring(mac.length() - 2));
        bind.setAutoInfoId("101");
        share(api().requestBondedDevice(bind).execute().body().getData().getId(), friendId, type);
        login(friend, friendPassword);
        return api().queryShareToMeList("sharing", "1", "500").execute().body().getData().get(0);
    }

    /** Links the key through the key stand-in and keeps what it reports, as Home does. */
    public static void linkKey(AutoKeyBLEService ble, String mac) throws InterruptedException {
        ble.scanAndConnectForInit(mac, new byte[16], new IDeviceInitCallback() {
            @Override
            public void onInitComplete(String rawDevStr) {
                LocalDevInfoManager.saveRawDevInfo(rawDevStr);
                LocalDevInfoManager.saveLocalCurrentAutoVer(LocalDevInfoManager.getLocalRawDevInfo().getDevVersionBean());
            }

            @Override
            public void onInitFail(int errCode, int serverCode) {
            }

            @Override
            public void onDeviceVersion2(byte ver1, byte ver2, byte ver3) {
            }
        });
        waitFor(() -> ViseBluetooth2.getInstance().isConnected(mac));
    }

    /** The server API with the logged-in user's token. */
    public static SuperKeyApiServer api() {
        return ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
    }

    /** The shown AlertDialog whose message is the string. */
    public static AlertDialog dialogWithMessage(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                TextView view = dialog.findViewById(android.R.id.message);
                if (view != null && message.equals(view.getText().toString())) {
                    return (AlertDialog) dialog;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
