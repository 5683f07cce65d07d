/*
 * Drives ConfigActivity end to end against Backend's server and the SimulatedKey BLE keys. It
 * covers the forced firmware update, the NFC and remote lists, sharing with a friend or openly,
 * the custom expiry picker and the cap on super shares. Each test logs in and links a key, opens
 * the activity, and moves between screens with navigate. It checks the UI through toasts, dialogs
 * and list sizes, and it checks server or key state through Backend.api and SimulatedKey.
 */
package com.yy.autokey.ui.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.autokey.ble.AutoKeyBLEService;
import com.autokey.ble.SimulatedKey;
import com.yy.autokey.Backend;
import com.yy.autokey.R;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.domain.LoginManager;
import com.yy.autokey.repository.net.model.ShareDevInfo;
import com.yy.autokey.repository.net.model.ShareDevRequest;
import com.yy.autokey.ui.activity.ConfigActivity;
import com.yy.autokey.ui.config.share.ShareAty;
import com.yy.autokey.utils.ConstantConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    static final String ALICE = "13800000001";
    static final String BOB = "13800000002";
    /**
     * KEY and OLD_KEY are MACs known to SimulatedKey.all(); OLD_KEY is the one the forced update
     * brings to version 1.0.86.
     */
    static final String KEY = "C0:00:00:00:00:01";
    static final String OLD_KEY = "C0:00:00:00:00:02";
    private Backend backend;
    private AutoKeyBLEService ble;
    private ConfigActivity config;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        backend.register(ALICE, "pa", "Alice");
        backend.register(BOB, "pb", "Bob");
        // allowBle resets SimulatedKey and binds AutoKeyBLEService afresh, so key state from an
        // earlier test does not leak; linkKey drives the returned service.
        ble = Backend.allowBle();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void open(Intent intent) {
        // setup runs create, start and resume; idling afterwards lets work posted by the first
        // fragment run.
        config = Robolectric.buildActivity(ConfigActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private void navigate(int itemId) {
        // Idling after the click lets the navigation complete before destination reads it.
        config.findViewById(itemId).performClick();
        ShadowLooper.idleMainLooper();
    }

    private int destination() {
        // Returns the nav host's current destination id, to be compared with navigation graph ids
        // such as R.id.navigation_config.
        return Navigation.findNavController(config, R.id.nav_host_fragment_activity_config).getCurrentDestination().getId();
    }

    private RecyclerView list(int id) {
        RecyclerView list = config.findViewById(id);
        // A manual measure and a 1000 by 3000 layout make the RecyclerView bind its rows;
        // findViewHolderForAdapterPosition only finds bound rows and gives null otherwise.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    private View row(int listId, int position) {
        // Goes through list, so each lookup lays the list out again and sees rows added since; a
        // position with no bound row throws NullPointerException here.
        return list(listId).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String toast() {
        // String.valueOf turns "no toast yet" (null) into "null", so equals checks fail instead of
        // throwing.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Alice's current key, bound on the server and linked. */
    private void aliceWithKey(String mac) throws Exception {
        // The order matters: login provides the token bindCurrentKey needs, and bindCurrentKey
        // saves the current device before linkKey connects to it.
        backend.login(ALICE, "pa");
        backend.bindCurrentKey(mac, "A12345");
        Backend.linkKey(ble, mac);
    }

    @Test
    public void forcedFirmwareUpdateStartsAtOnce() throws Exception {
        aliceWithKey(OLD_KEY);
        // Start type 1 with OTA type 1 opens the screen straight into the update, with no button
        // press.
        Intent intent = new Intent().putExtra(ConstantConfig.tag_configFragment_start_type, 1)
                .putExtra(ConstantConfig.tag_configFragment_OTA_TYPE, 1);
        open(intent);
        Backend.waitFor(() -> config.getString(R.string.str_config_ota_success).equals(toast()));
        assertEquals("1.0.86", SimulatedKey.all().get(OLD_KEY).versionName);
        // The update is checked three ways: the toast, the key's new versionName, and the locally
        // saved app version 86, which matches 1.0.86.
        assertEquals(86, LocalDevInfoManager.getLocalCurrentAutoVer().data_str_app_ver);
        assertEquals("A12345", ((TextView) config.findViewById(R.id.tvAutoID)).getText().toString());

        // A second check finds the key up to date.
        config.findViewById(R.id.btn_OTA).performClick();
        Backend.waitFor(() -> config.getString(R.string.str_config_dev_no_need).equals(toast()));
    }

    @Test
    public void menuLeadsToSharesCardsAndRemotes() throws Exception {
        aliceWithKey(KEY);
        open(new Intent());
        assertEquals(R.id.navigation_config, destination());
        navigate(R.id.item_config_NFC);
        assertEquals(R.id.navigation_config_nfc_dev, destination());
        // The list loads from the server asynchronously, hence the polling; KEY starts with two
        // NFC cards there.
        Backend.waitFor(() -> list(R.id.md_recyclerview_my_nfc_dev).getAdapter().getItemCount() == 2);
        assertEquals("NFC 1\nOffice", ((TextView) row(R.id.md_recyclerview_my_nfc_dev, 0).findViewById(R.id.tvDialogTitle)).getText().toString());

        // Rename the second card, delete the first.
        row(R.id.md_recyclerview_my_nfc_dev, 1).findViewById(R.id.tv_oper_remark).performClick();
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogInputExtKt.getInputField(rename).setText("Garage");
        // The positive button sends the new alias; the row is then polled until the refreshed list
        // shows it.
        DialogActionExtKt.getActionButton(rename, WhichButton.POSITIVE).performClick();
        Backend.waitFor(() -> "NFC 2\nGarage".equals(((TextView) row(R.id.md_recyclerview_my_nfc_dev, 1)
                .findViewById(R.id.tvDialogTitle)).getText().toString()));
        row(R.id.md_recyclerview_my_nfc_dev, 0).findViewById(R.id.tv_msg_remind_delete).performClick();
        confirm();
        Backend.waitFor(() -> list(R.id.md_recyclerview_my_nfc_dev).getAdapter().getItemCount() == 1);
        // Only the renamed card is left on the server, which shows that the delete hit the first
        // row and not the second.
        assertEquals("Garage", Backend.api().getnfcRcList(KEY, "nfc", "").execute().body().getData().get(0).getAlias());

        config.findViewById(R.id.iv_add).performClick();
        // Adding first shows a dialog whose message is str_nfc_rc_add_oper; only the message is
        // checked.
        assertEquals(config.getString(R.string.str_nfc_rc_add_oper), ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString());

        config.onBackPressed();
        ShadowLooper.idleMainLooper();
        navigate(R.id.item_config_RC);
        // KEY has one remote on the server; deleting it must bring up the empty view
        // tv_remote_dev_empty.
        Backend.waitFor(() -> list(R.id.md_recyclerview_my_rc_dev).getAdapter().getItemCount() == 1);
        row(R.id.md_recyclerview_my_rc_dev, 0).findViewById(R.id.tv_msg_remind_delete).performClick();
        confirm();
        Backend.waitFor(() -> config.findViewById(R.id.tv_remote_dev_empty).getVisibility() == View.VISIBLE);
    }

    /** Alice and Bob are friends; Alice's key is current and linked, her shares screen open. */
    private void openShares() throws Exception {
        // A share on a different MAC is made and then cancelled, so Alice and Bob end up friends
        // with no share left and the share screen comes up empty. The cancel runs with Bob's
        // token, because shareKey leaves the friend logged in; aliceWithKey then logs Alice back
        // in.
        String made = backend.shareKey(ALICE, "pa", BOB, "pb", "C0:00:00:00:00:09", ShareDevRequest.share_type_normal).getId();
        Backend.api().cancelShare(made).execute();
        aliceWithKey(KEY);
        open(new Intent());
        navigate(R.id.item_config_share);
        // layout_empty_dddd is visible once the share list has loaded with no entries.
        Backend.waitFor(() -> config.findViewById(R.id.layout_empty_dddd).getVisibility() == View.VISIBLE);
    }

    /** Runs the ShareAty that the screen started, as the user fills it in, and hands back its result. */
    private ShareAty share(Intent request, int validity) throws Exception {
        ShareAty aty = Robolectric.buildActivity(ShareAty.class, request).setup().get();
        aty.findViewById(R.id.tv_date111).performClick();
        aty.findViewById(validity).performClick();
        aty.findViewById(R.id.tv_ok).performClick();
        // Returns as soon as tv_ok is clicked, before the server answers, so callers wait for
        // isFinishing or for a toast.
        return aty;
    }

    private List<ShareDevInfo> sharesOnServer() throws Exception {
        // Page 1 of size 500 with two comma-separated states, so the tests see all of Alice's
        // shares while there are fewer than 500.
        return Backend.api().queryMyShareList("sharing,share", "1", "500").execute().body().getData();
    }

    @Test
    public void shareWithAFriendEditAndCancel() throws Exception {
        openShares();
        config.findViewById(R.id.iv_add_share).performClick();
        MaterialDialog types = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Accepting the type dialog without changing the choice leads to the friend chooser, as
        // the destination check confirms.
        DialogActionExtKt.getActionButton(types, WhichButton.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.navigation_config_choose_friend_share, destination());
        Backend.waitFor(() -> list(R.id.md_recyclerview_friend_list).getAdapter().getItemCount() == 1);
        row(R.id.md_recyclerview_friend_list, 0).performClick();

        // Robolectric records the started activity instead of running it, so the test builds
        // ShareAty from the recorded intent.
        Intent request = shadowOf(config).getNextStartedActivityForResult().intent;
        ShareAty aty = share(request, R.id.tv_date_4);
        Backend.waitFor(aty::isFinishing);
        // ShareAty finishes with result code 1001 after a successful share; feeding that code back
        // through receiveResult later moves the config screen to the my-share list.
        assertEquals(1001, shadowOf(aty).getResultCode());
        ShareDevInfo made = sharesOnServer().get(0);
        assertEquals("Bob", made.getFriendName());
        assertEquals(ShareDevRequest.share_type_normal, made.getType());
        assertTrue(made.getExpireTime().compareTo("2026") > 0);

        // The same friend again: refused as a repeated share.
        ShareAty again = share(request, R.id.tv_date_1);
        // The request intent is reused unchanged, so the same friend is sent again and
        // share_repet_tips is the expected toast.
        Backend.waitFor(() -> again.getString(R.string.share_repet_tips).equals(toast()));

        // Hands the first ShareAty's result to the config activity by hand, as the system would on
        // return.
        shadowOf(config).receiveResult(request, 1001, null);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.navigation_config_my_share, destination());
        Backend.waitFor(() -> list(R.id.md_recyclerview_my_share_dev).getAdapter().getItemCount() == 1);

        // Edit: super share without end.
        row(R.id.md_recyclerview_my_share_dev, 0).findViewById(R.id.tv_name_state2111).performClick();
        Intent edit = shadowOf(config).getNextStartedActivity();
        ShareAty editing = Robolectric.buildActivity(ShareAty.class, edit).setup().get();
        // layout_dd2 chooses the super type and tv_date_5 picks no end, which the server then
        // shows as super with an empty expiry.
        editing.findViewById(R.id.layout_dd2).performClick();
        editing.findViewById(R.id.tv_date111).performClick();
        editing.findViewById(R.id.tv_date_5).performClick();
        editing.findViewById(R.id.tv_ok).performClick();
        Backend.waitFor(() -> editing.isFinishing());
        assertEquals(ShareDevRequest.share_type_super, sharesOnServer().get(0).getType());
        assertEquals("", sharesOnServer().get(0).getExpireTime());

        // Cancelling the super share also tells the key.
        config.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Leaving and reopening the share screen reloads the list from the server.
        navigate(R.id.item_config_share);
        Backend.waitFor(() -> list(R.id.md_recyclerview_my_share_dev).getAdapter().getItemCount() == 1);
        row(R.id.md_recyclerview_my_share_dev, 0).findViewById(R.id.ivMyShareDevCancel).performClick();
        // The confirmation dialog appears asynchronously, so the test waits for a showing
        // AlertDialog before confirm casts it.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        confirm();
        Backend.waitFor(() -> list(R.id.md_recyclerview_my_share_dev).getAdapter().getItemCount() == 0);
        // Logging in as Bob only serves to read his id, which the key records among its unbinds.
        backend.login(BOB, "pb");
        String bobId = LoginManager.getCurrentUserInfo().getId();
        // The key is told over the linked BLE connection, so this is polled as well.
        Backend.waitFor(() -> SimulatedKey.all().get(KEY).unbinds.contains(bobId));
    }

    @Test
    public void shareOnWeChatMakesAnOpenShare() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a package with this name makes AndroidUtils.isWeChatInstalled answer true,
        // which brings up the tvShareKeyToWeChat choice tapped below.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        openShares();
        config.findViewById(R.id.iv_add_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvShareKeyToWeChat).performClick();
        ShareAty aty = share(shadowOf(config).getNextStartedActivity(), R.id.tv_date_4);
        Backend.waitFor(aty::isFinishing);
        ShareDevInfo made = sharesOnServer().get(0);
        // An open share has an empty friend name, and only the device MAC ties it to KEY.
        assertEquals("", made.getFriendName());
        assertEquals(KEY, made.getDeviceMac());
    }

    @Test
    public void customTimeInThePastIsRefused() throws Exception {
        openShares();
        // The friend id "x" belongs to no account; this test never submits the share, so the
        // server never sees it.
        Intent request = new Intent(config, ShareAty.class).putExtra("friendInfo", "{\"friendId\":\"x\"}");
        ShareAty aty = Robolectric.buildActivity(ShareAty.class, request).setup().get();
        String before = ((TextView) aty.findViewById(R.id.tv_date2_text)).getText().toString();
        aty.findViewById(R.id.tv_date111).performClick();
        aty.findViewById(R.id.tv_date_6).performClick();
        ShadowLooper.idleMainLooper();
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.time_picker);
        // The picker's first child is taken as the year column; calling its listener directly
        // simulates scrolling one year back, because setValue would not fire the listener.
        NumberPicker year = (NumberPicker) ((android.view.ViewGroup) dialog).getChildAt(0);
        shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue(), year.getValue() - 1);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        // The picker staying open and the end text staying unchanged show that the past time was
        // refused.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, ((TextView) aty.findViewById(R.id.tv_date2_text)).getText().toString());
    }

    @Test
    public void customTimeAsShownIsTakenAndSurvivesRotation() throws Exception {
        openShares();
        Intent request = new Intent(config, ShareAty.class).putExtra("friendInfo", "{\"friendId\":\"x\"}");
        ActivityController<ShareAty> controller = Robolectric.buildActivity(ShareAty.class, request).setup();
        String before = ((TextView) controller.get().findViewById(R.id.tv_date2_text)).getText().toString();
        controller.get().findViewById(R.id.tv_date111).performClick();
        controller.get().findViewById(R.id.tv_date_6).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // past the confirm button's double-tap guard
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the untouched time closes the picker and keeps the text, so the value shown
        // is the value taken.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, ((TextView) controller.get().findViewById(R.id.tv_date2_text)).getText().toString());

        // Turned while the picker is open: the picker comes back and still answers the screen.
        controller.get().findViewById(R.id.tv_date222).performClick();
        ShadowLooper.idleMainLooper();
        // Opens the picker from tv_date222 first, then recreate destroys and rebuilds the activity
        // as a rotation would.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        // After recreate, the newest dialog is the picker restored with the rebuilt activity;
        // moving the year forward by one gives a future time.
        ViewGroup picker = ShadowDialog.getLatestDialog().findViewById(R.id.time_picker);
        NumberPicker year = (NumberPicker) picker.getChildAt(0);
        shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue(), year.getValue() + 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(((TextView) controller.get().findViewById(R.id.tv_date2_text)).getText().toString()
                .startsWith(String.valueOf(year.getValue())));
    }

    @Test
    public void superSharesStopAtFive() throws Exception {
        openShares();
        // Friends with numbers ending in 3 to 7 are each registered, befriended and given a super
        // share on Alice's current key through the API. befriend leaves Alice logged in, so share
        // runs as her.
        for (int i = 3; i <= 7; i++) {
            String friend = "1380000000" + i;
            backend.register(friend, "pf", "F" + i);
            Backend.share(LocalDevInfoManager.getLocalCurrentAutoInfo().getId(),
                    backend.befriend(ALICE, "pa", friend, "pf"), ShareDevRequest.share_type_super);
        }
        config.onBackPressed();
        ShadowLooper.idleMainLooper();
        navigate(R.id.item_config_share);
        Backend.waitFor(() -> list(R.id.md_recyclerview_my_share_dev).getAdapter().getItemCount() == 5);
        // With five super shares, choosing the super type answers with str_myshare_super_max.
        assertEquals(config.getString(R.string.str_myshare_super_max), askForSuperShare());

        // With all five cancelled, the emptied list lets a super share through again.
        confirm();
        for (ShareDevInfo share : sharesOnServer()) {
            Backend.api().cancelShare(share.getId()).execute();
        }
        config.onBackPressed();
        ShadowLooper.idleMainLooper();
        navigate(R.id.item_config_share);
        Backend.waitFor(() -> config.findViewById(R.id.layout_empty_dddd).getVisibility() == View.VISIBLE);
        // With no shares left, the same path reaches str_myshare_super_key_notice instead.
        assertEquals(config.getString(R.string.str_myshare_super_key_notice), askForSuperShare());
    }

    /** Taps add, picks the super share type and hands back the message of the dialog that follows. */
    private String askForSuperShare() {
        config.findViewById(R.id.iv_add_share).performClick();
        MaterialDialog types = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog's choices live in a RecyclerView that is laid out by hand, so position 1, the
        // super type, has a bound row to click.
        RecyclerView items = com.afollestad.materialdialogs.list.DialogListExtKt.getRecyclerView(types);
        items.measure(0, 0);
        items.layout(0, 0, 1000, 1000);
        items.findViewHolderForAdapterPosition(1).itemView.performClick();
        DialogActionExtKt.getActionButton(types, WhichButton.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
