/*
 * Robolectric tests of the Home tab over a simulated Bluetooth key. They cover linking the current
 * key, reporting its firmware, the press commands sent by the key buttons, car-wash mode, the
 * forced firmware update, what a shared key may do, and remote operation. setUp keeps the BLE
 * service returned by Backend.allowBle so tests can drop the link. openHomeLinked builds the
 * activity and waits until Home shows the key as connected. Touch helpers send raw MotionEvents
 * and then idle the main looper, and the tests check the commands that SimulatedKey records
 * against the server state.
 */
package com.yy.autokey.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.autokey.ble.AutoKeyBLEService;
import com.autokey.ble.SimulatedKey;
import com.autokey.ble.bean.DevInfoBean;
import com.google.gson.Gson;
import com.yy.autokey.Backend;
import com.yy.autokey.MainActivity;
import com.yy.autokey.R;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.repository.net.model.ShareDevInfo;
import com.yy.autokey.repository.net.model.ShareDevRequest;
import com.yy.autokey.ui.activity.ConfigActivity;
import com.yy.autokey.ui.activity.DevRemoteOperActivity;
import com.yy.autokey.utils.ConstantConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static final String KEY = "C0:00:00:00:00:01";
    /**
     * In these tests OLD_FIRMWARE_KEY brings the forced firmware update, has sensing off, and
     * reports its car offline; KEY does none of these.
     */
    static final String OLD_FIRMWARE_KEY = "C0:00:00:00:00:02";
    private Backend backend;
    private AutoKeyBLEService ble;
    private MainActivity main;
    /**
     * Both fields are set by openHomeLinked, which every test calls.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        backend.register("13800000001", "pa", "Alice");
        backend.login("13800000001", "pa");
        ble = Backend.allowBle();
    }

    @After
    public void tearDown() {
        // The app has one main screen: the next test's key broadcasts must not reach this one.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    /** Opens the app's main screen (Home) and waits until the key is linked and the start checks are done. */
    private void openHomeLinked() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Waits on the connection text that Home shows once the key is linked.
        Backend.waitFor(() -> main.getString(R.string.bluetooth_connected).equals(text(R.id.tv_key_connect_state)));
        // Only a key that is not shared waits for the app-update dialog with this message, which
        // marks the end of the start checks; shared keys skip this wait.
        if (!LocalDevInfoManager.getLocalCurrentAutoInfo().isSharedDev()) {
            Backend.waitFor(() -> Backend.dialogWithMessage("Version 60: faster linking.") != null);
        }
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles after the click so whatever the button starts runs before the caller checks it.
        ShadowLooper.idleMainLooper();
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // A single touch point at (1, 1) inside the view, with down time and event time both set
        // to now.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
        ShadowLooper.idleMainLooper();
    }

    private static void idle() throws Exception {
        // Five idle passes give follow-up work posted by earlier callbacks more chances to run
        // before the assertions.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void homeLinksTheCurrentKeyAndReportsItsFirmware() throws Exception {
        // The returned device id is used later to read the firmware version the server stored.
        GetDevResp dev = backend.bindCurrentKey(KEY, "A12345");
        openHomeLinked();
        assertEquals("A12345", text(R.id.tvAutoId));
        // This key joins the list of keys that may be reconnected; the old-firmware test shows a
        // key with sensing off does not.
        assertTrue(LocalDevInfoManager.getConfigCanReconnectDevs().contains(KEY));
        // The firmware version read from the key is cached locally, and the same string reaches
        // the server.
        assertEquals("1.0.85", LocalDevInfoManager.getLocalCurrentAutoVer().devVerStr2);
        // The server got the version, and offers its newer app version.
        Backend.waitFor(() -> Backend.dialogWithMessage("Version 60: faster linking.") != null);
        assertEquals("1.0.85", backend.server.deviceVersion(dev.getId()));

        // The key goes out of range: Home shows it unlinked.
        ble.simulateLinkLost(KEY);
        ShadowLooper.idleMainLooper();
        assertEquals(main.getString(R.string.bluetooth_not_connect), text(R.id.tv_key_connect_state));
    }

    @Test
    public void keyButtonsSendShortLongAndReleaseCommands() throws Exception {
        backend.bindCurrentKey(KEY, "A12345");
        openHomeLinked();
        SimulatedKey key = SimulatedKey.all().get(KEY);

        View open = main.findViewById(R.id.layout_auto_open);
        // A down followed at once by an up is a short press: one operation is recorded and the
        // send-success toast shows.
        touch(open, MotionEvent.ACTION_DOWN);
        touch(open, MotionEvent.ACTION_UP);
        idle();
        assertEquals(27, (int) key.operations.get(0));
        assertEquals(main.getString(R.string.str_home_oper_sendOk), String.valueOf(ShadowToast.getTextOfLatestToast()));

        View find = main.findViewById(R.id.layout_auto_find);
        // Holding for 400 ms with idles before the up makes Home handle a long press; it then
        // records two more values, the long command and the release.
        touch(find, MotionEvent.ACTION_DOWN);
        Thread.sleep(400);
        idle();
        touch(find, MotionEvent.ACTION_UP);
        idle();
        assertEquals("[27, 32, 13]", key.operations.toString());
        // A press that the parent takes over sends nothing; one let go before Home has handled its
        // long command still sends long, then release.
        touch(find, MotionEvent.ACTION_DOWN);
        // A cancel instead of an up adds nothing, so the count stays at three.
        touch(find, MotionEvent.ACTION_CANCEL);
        Thread.sleep(400);
        idle();
        assertEquals(3, key.operations.size());
        touch(find, MotionEvent.ACTION_DOWN);
        // Unlike the earlier long press there is no idle between the sleep and the up, so the up
        // arrives before Home has run its long-press step.
        Thread.sleep(400);
        touch(find, MotionEvent.ACTION_UP);
        idle();
        assertEquals("[27, 32, 13, 32, 13]", key.operations.toString());

        // Locking while the car-wash mode is on turns the mode off first.
        key.washMode = DevInfoBean.dev_auto_wash_mode_open;
        LocalDevInfoManager.saveRawDevInfo(new Gson().toJson(new DevInfoBean(DevInfoBean.dev_auto_wash_mode_open,
                (byte) 2, (byte) 2, false, null)));
        View lock = main.findViewById(R.id.layout_auto_lock);
        touch(lock, MotionEvent.ACTION_DOWN);
        touch(lock, MotionEvent.ACTION_UP);
        idle();
        // Index 5 holds the same value that the car-wash test records when the mode is turned off,
        // and the key's wash mode is now closed.
        assertEquals(29, (int) key.operations.get(5));
        assertEquals(DevInfoBean.dev_auto_wash_mode_close, key.washMode);

        // A lost link: the command is not sent and Home links again.
        ble.simulateLinkLost(KEY);
        ShadowLooper.idleMainLooper();
        touch(open, MotionEvent.ACTION_DOWN);
        touch(open, MotionEvent.ACTION_UP);
        assertTrue(ShadowToast.showedToast(main.getString(R.string.str_home_dev_disconnect)));
        assertEquals(6, key.operations.size());
        Backend.waitFor(() -> main.getString(R.string.bluetooth_connected).equals(text(R.id.tv_key_connect_state)));
    }

    @Test
    public void carWashModeTurnsOnForAChosenTimeAndOff() throws Exception {
        backend.bindCurrentKey(KEY, "A12345");
        openHomeLinked();
        SimulatedKey key = SimulatedKey.all().get(KEY);
        SwitchCompat wash = main.findViewById(R.id.switch_wash);
        assertFalse(wash.isChecked());

        // Tapping the car-wash item opens a confirmation first; its positive button then opens a
        // list of times.
        main.findViewById(R.id.item_mode_car_wash).performClick();
        click((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        MaterialDialog times = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = DialogListExtKt.getRecyclerView(times);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Choosing position 2 and confirming turns the mode on with a wash time of 4 and checks
        // the switch.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        DialogActionExtKt.getActionButton(times, WhichButton.POSITIVE).performClick();
        idle();
        assertEquals(DevInfoBean.dev_auto_wash_mode_open, key.washMode);
        assertEquals(4, key.washTime);
        assertTrue(wash.isChecked());

        // A second tap with confirmation turns the mode off.
        main.findViewById(R.id.item_mode_car_wash).performClick();
        click((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        idle();
        assertEquals(DevInfoBean.dev_auto_wash_mode_close, key.washMode);
        // The off command is the first operation recorded, so turning the mode on recorded nothing
        // in operations.
        assertEquals(29, (int) key.operations.get(0));
        assertFalse(wash.isChecked());
    }

    @Test
    public void oldFirmwareAsksForTheForcedUpdate() throws Exception {
        backend.bindCurrentKey(OLD_FIRMWARE_KEY, "B67890");
        openHomeLinked();
        // Both the forced firmware update and the low-power warning are shown as dialogs.
        AlertDialog firmware = Backend.dialogWithMessage(main.getString(R.string.upate_force_for_firmware));
        assertNotNull(firmware);
        assertNotNull(Backend.dialogWithMessage(main.getString(R.string.str_dev_low_power_warning)));
        // Sensing is off on this key: it is not reconnected in the background.
        assertFalse(LocalDevInfoManager.getConfigCanReconnectDevs().contains(OLD_FIRMWARE_KEY));

        // Accepting may start other activities as well, so the loop skips intents until it finds
        // ConfigActivity; config is null if none was started.
        click(firmware, AlertDialog.BUTTON_POSITIVE);
        Intent config = shadowOf(main).getNextStartedActivity();
        while (config != null && !ConfigActivity.class.getName().equals(config.getComponent().getClassName())) {
            config = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull(config);
        // Both extras must be 1; the default of 0 makes a missing extra fail.
        assertEquals(1, config.getIntExtra(ConstantConfig.tag_configFragment_start_type, 0));
        assertEquals(1, config.getIntExtra(ConstantConfig.tag_configFragment_OTA_TYPE, 0));
    }

    /** Bob shares his key with Alice; Alice's phone then has it as its current key, as the keys screen sets it. */
    private ShareDevInfo shareFromBob(String type) throws Exception {
        backend.register("13800000002", "pb", "Bob");
        ShareDevInfo received = backend.shareKey("13800000002", "pb", "13800000001", "pa", KEY, type);
        // The current-key record is built from JSON with the share's device id, KEY and the
        // share's plate, then marked as shared and stored locally.
        GetDevResp dev = new Gson().fromJson("{\"id\":\"" + received.getDeviceId() + "\",\"mac\":\"" + KEY
                + "\",\"hphm\":\"" + received.getHphm() + "\"}", GetDevResp.class);
        dev.setSharedDev(true);
        dev.setShareDevInfo(received);
        LocalDevInfoManager.saveLocalCurrentAutoInfo(dev);
        return received;
    }

    @Test
    public void sharedKeyShowsItsEndAndIsClearedWhenCancelled() throws Exception {
        ShareDevInfo share = shareFromBob(ShareDevRequest.share_type_normal);
        openHomeLinked();
        // For a shared key Home shows the share's end time and hides both config and remote
        // operation.
        assertEquals("2030-01-02 03:04", text(R.id.tv_device_date_time));
        assertEquals(View.GONE, main.findViewById(R.id.item_config).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.itemDevRemoteOper).getVisibility());
        // The shared-key toast was shown at some point, not necessarily last.
        assertTrue(ShadowToast.showedToast(main.getString(R.string.str_share_can_use)));

        Backend.api().cancelShare(share.getId()).execute();
        // Recreating reruns Home's start checks, which now find that the share was cancelled.
        main.recreate();
        Backend.waitFor(() -> Backend.dialogWithMessage(main.getString(R.string.str_share_dev_canceled)) != null);
        click(Backend.dialogWithMessage(main.getString(R.string.str_share_dev_canceled)), AlertDialog.BUTTON_POSITIVE);
        // Accepting the cancelled-share dialog clears the local current key.
        assertFalse(LocalDevInfoManager.isCacheOperDevInfo());
    }

    @Test
    public void superShareHidesOnlyRemoteOperation() throws Exception {
        shareFromBob(ShareDevRequest.share_type_super);
        openHomeLinked();
        // A super share keeps config and the date row visible; only remote operation is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.item_config).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.itemDevRemoteOper).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_date_show).getVisibility());
    }

    @Test
    public void remoteOperationWhenTheCarIsOnline() throws Exception {
        String deviceId = backend.bindCurrentKey(KEY, "A12345").getId();
        openHomeLinked();
        main.findViewById(R.id.itemDevRemoteOper).performClick();
        // Waits until the remote-operation screen has been started, then builds it from that same
        // intent.
        Backend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null
                && DevRemoteOperActivity.class.getName().equals(shadowOf(main).peekNextStartedActivity().getComponent().getClassName()));
        DevRemoteOperActivity remote = Robolectric.buildActivity(DevRemoteOperActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TextView online = remote.findViewById(R.id.tvAutoOnLineState);
        // The car is reported online before any command is tried.
        Backend.waitFor(() -> remote.getString(R.string.str_remote_online).equals(online.getText().toString()));

        remote.findViewById(R.id.item_open_short).performClick();
        Backend.waitFor(() -> remote.getString(R.string.str_remote_oper_ok).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        remote.findViewById(R.id.item_close_long).performClick();
        Backend.waitFor(() -> backend.server.remoteCommands(deviceId).size() == 2);
        // The server records commands in order, each with a count, such as open_short once
        // followed by close_long once.
        assertEquals("[open_shortx1, close_longx1]", backend.server.remoteCommands(deviceId).toString());
    }

    @Test
    public void remoteOperationRefusedWhileTheCarIsOffline() throws Exception {
        backend.bindCurrentKey(OLD_FIRMWARE_KEY, "B67890");
        openHomeLinked();
        main.findViewById(R.id.itemDevRemoteOper).performClick();
        // The offline toast is the offline text followed by " -1"; the test requires that no
        // screen was started.
        String offline = main.getString(R.string.str_remote_offline) + " -1";
        Backend.waitFor(() -> offline.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(main).peekNextStartedActivity());
    }
}
