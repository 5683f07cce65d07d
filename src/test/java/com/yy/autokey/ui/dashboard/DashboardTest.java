/*
 * Robolectric tests for the keys tab of the main screen and the Home behaviour that sends the user
 * there. They cover the bound-key list, the received-share list, the scanned-key list, the bind
 * dialog with its three picker activities, and a key that the server no longer counts as bound.
 * Each test first seeds the Backend helper by registering, logging in, binding or sharing. It then
 * builds MainActivity, drives its views with clicks and pulls, and polls with Backend.waitFor
 * until loads that finish off the main thread show up. The helpers read the controller and main
 * fields, so they only work after openKeysTab or an explicit build has set them.
 */
package com.yy.autokey.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.autokey.ble.SimulatedKey;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yy.autokey.Backend;
import com.yy.autokey.MainActivity;
import com.yy.autokey.R;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.repository.net.model.ShareDevInfo;
import com.yy.autokey.repository.net.model.ShareDevRequest;
import com.yy.autokey.ui.activity.ChooseAutoBrandActivity;
import com.yy.autokey.ui.activity.ChooseAutoReleaseDataActivity;
import com.yy.autokey.ui.activity.ChooseAutoSeriesActivity;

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

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * MY_KEY is the key the logged-in account binds in most tests; NEW_KEY is the one that is
     * shared, scanned, or bound by another account.
     */
    static final String MY_KEY = "C0:00:00:00:00:01";
    static final String NEW_KEY = "C0:00:00:00:00:02";
    private Backend backend;
    /**
     * Stays null in a test that fails before building the activity, which is why tearDown checks
     * it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Every test starts logged in as the first account, which the keys tab reads from.
        backend = new Backend();
        backend.register("13800000001", "pa", "Alice");
        backend.login("13800000001", "pa");
        Backend.allowBle();
    }

    @After
    public void tearDown() {
        // The activity is paused, stopped and destroyed before the backend stops, so no screen is
        // left running into the next test.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    /** Starts the app's main screen without a current key: Home sends the user to the keys tab. */
    private void openKeysTab() throws Exception {
        // setup() takes the activity through create, start and resume, so Home's start checks
        // begin at this point.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Idling runs the posted navigation, so the destination check sees the keys tab instead of
        // Home. Callers that bound a key first clear the local current key, because with a current
        // key Home would not redirect.
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.navigation_dashboard, destination());
    }

    private int destination() {
        return Navigation.findNavController(main, R.id.nav_host_fragment_activity_main).getCurrentDestination().getId();
    }

    private RecyclerView list(int id) {
        // Robolectric does not lay views out on its own; measuring and laying out at 1000 by 2000
        // px makes the RecyclerView create its view holders. Without this,
        // findViewHolderForAdapterPosition finds no holder.
        RecyclerView list = main.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private View row(int listId, int position) {
        // Throws NullPointerException when the position has no laid-out holder, for example while
        // the adapter is still empty.
        return list(listId).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        // The id must name a TextView inside the row, or the cast fails.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A pull on the list: the refresh layout calls its listener (its own drag animation is not run here). */
    private void pull(int refreshLayoutId) throws Exception {
        SmartRefreshLayout layout = main.findViewById(refreshLayoutId);
        // Reads the layout's private listener by reflection and calls it directly, skipping the
        // drag gesture; getDeclaredField throws NoSuchFieldException if the library has no field
        // by that name.
        Field listener = SmartRefreshLayout.class.getDeclaredField("mRefreshListener");
        listener.setAccessible(true);
        ((OnRefreshListener) listener.get(layout)).onRefresh(layout);
        // Lets main-thread work posted by the refresh run before the caller starts waiting.
        ShadowLooper.idleMainLooper();
    }

    /** Runs a picker that the bind dialog starts and hands its answer back, as the system would. */
    private Activity pick(Class<? extends Activity> type, int position) throws Exception {
        // Takes the most recent startActivityForResult request off the shadow's queue, so each
        // pick must follow exactly one tap that opens a picker.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), request.getComponent().getClassName());
        // The picker is built with the recorded intent so it sees whatever extras the bind dialog
        // put on it.
        Activity picker = Robolectric.buildActivity(type, request).setup().get();
        // All three picker types are searched through the same list id.
        RecyclerView items = picker.findViewById(R.id.rv_auto_brand);
        Backend.waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() > 0);
        items.measure(0, 0);
        // A taller 4000 px layout than the tab lists, so the chosen position has a holder.
        items.layout(0, 0, 1000, 4000);
        items.findViewHolderForAdapterPosition(position).itemView.performClick();
        // A tap that does not finish the picker fails here, before any result is handed back.
        assertTrue(picker.isFinishing());
        // Delivers the picker's result code and intent to the main screen against the original
        // request.
        shadowOf(main).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    @Test
    public void keysTabListsBoundAndSharedKeys() throws Exception {
        backend.register("13800000002", "pb", "Bob");
        // The second account shares NEW_KEY with the first with the normal share type; the first
        // account then binds MY_KEY.
        backend.shareKey("13800000002", "pb", "13800000001", "pa", NEW_KEY, ShareDevRequest.share_type_normal);
        backend.bindCurrentKey(MY_KEY, "A12345");
        LocalDevInfoManager.clearLocalDevInfo();
        openKeysTab();
        // Only the share list is waited on; the bind-list assertion assumes that list has loaded
        // by then.
        Backend.waitFor(() -> list(R.id.md_recyclerview_share_list).getAdapter().getItemCount() == 1);
        // The row label ends with the plate passed to bindCurrentKey, in parentheses.
        assertEquals("AK-0001(A12345)", text(row(R.id.md_recyclerview_bind_list, 0), R.id.tv_label_key_name));
        // A shared row shows the sharer's name followed by the share type text in parentheses.
        assertEquals("Bob(" + main.getString(R.string.str_key_share_type_normal) + ")",
                text(row(R.id.md_recyclerview_share_list, 0), R.id.tv_label_key_name));
        assertEquals("2030-01-02 03:04", text(row(R.id.md_recyclerview_share_list, 0), R.id.tv_device_date_time));

        // Bob cancels; pulling the shared list shows it.
        backend.login("13800000002", "pb");
        // Logged in as the sharer: the first share in state "sharing" (page 1, up to 500 rows) is
        // the only one, so its id is the share to cancel.
        String shareId = Backend.api().queryMyShareList("sharing", "1", "500").execute().body().getData().get(0).getId();
        Backend.api().cancelShare(shareId).execute();
        // Switches back so the pull reloads the first account's received shares.
        backend.login("13800000001", "pa");
        pull(R.id.refreshLayout_share);
        Backend.waitFor(() -> list(R.id.md_recyclerview_share_list).getAdapter().getItemCount() == 0);
    }

    @Test
    public void scanBindWithPickersAndGoBack() throws Exception {
        backend.bindCurrentKey(MY_KEY, "A12345");
        LocalDevInfoManager.clearLocalDevInfo();
        openKeysTab();
        Backend.waitFor(() -> list(R.id.md_recyclerview_bind_list).getAdapter().getItemCount() == 1);
        // A pull on the scan list; in the test below an empty bind list gives two rows, so one row
        // here means MY_KEY was left out.
        pull(R.id.refreshLayout);
        // The bound key is not offered again.
        Backend.waitFor(() -> list(R.id.md_recyclerview_content).getAdapter().getItemCount() == 1);
        assertEquals(NEW_KEY, text(row(R.id.md_recyclerview_content, 0), R.id.tv_label_key_mac));

        // Without the Bluetooth link permission the tap asks for it first.
        shadowOf(main.getApplication()).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // The idle lets the tap's permission request happen before the shadow is checked.
        row(R.id.md_recyclerview_content, 0).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.BLUETOOTH_CONNECT));
        // Granting now makes the next tap on the same row go ahead to the bind dialog.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);

        row(R.id.md_recyclerview_content, 0).performClick();
        // Waiting for the brand field makes sure the latest dialog is the bind form and not some
        // other dialog.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.etAutoBrand) != null);
        View form = ShadowDialog.getLatestDialog().findViewById(R.id.view_root_dialog_bind);
        // Confirming with every field empty is refused with a toast.
        form.findViewById(R.id.btnConfirm).performClick();
        assertEquals(main.getString(R.string.str_bind_info_null), String.valueOf(ShadowToast.getTextOfLatestToast()));

        // The series picker is refused until a brand is chosen.
        form.findViewById(R.id.etAutoClass).performClick();
        assertEquals(main.getString(R.string.str_auto_select_brand_first), String.valueOf(ShadowToast.getTextOfLatestToast()));
        form.findViewById(R.id.etAutoBrand).performClick();
        pick(ChooseAutoBrandActivity.class, 0);
        // Brands are listed by pinyin: 奥迪 (Aodi) first.
        assertEquals("奥迪", ((EditText) form.findViewById(R.id.etAutoBrand)).getText().toString());
        form.findViewById(R.id.etAutoClass).performClick();
        // Position 1 of the series list for the chosen brand fills in "Q5L"; position 1 of the
        // year list below fills in "2025".
        pick(ChooseAutoSeriesActivity.class, 1);
        assertEquals("Q5L", ((EditText) form.findViewById(R.id.etAutoClass)).getText().toString());
        form.findViewById(R.id.etAutoReleaseData).performClick();
        pick(ChooseAutoReleaseDataActivity.class, 1);
        assertEquals("2025", ((EditText) form.findViewById(R.id.etAutoReleaseData)).getText().toString());
        ((EditText) form.findViewById(R.id.etAutoID)).setText("B67890");
        // With every field filled, confirm binds the key.
        form.findViewById(R.id.btnConfirm).performClick();

        // The bind is seen on the simulated key, which takes a new model value and records an
        // "all" unbind.
        Backend.waitFor(() -> "AD02".equals(SimulatedKey.all().get(NEW_KEY).model));
        Backend.waitFor(() -> SimulatedKey.all().get(NEW_KEY).unbinds.contains("all"));
        ShadowLooper.idleMainLooper();
        // The server now reports NEW_KEY as bound to the logged-in account.
        assertTrue(Backend.api().isBondDev(NEW_KEY).execute().body().getData().isBind());
    }

    @Test
    public void keyBoundToAnotherAccountIsNotBoundAgain() throws Exception {
        backend.register("13800000002", "pb", "Bob");
        backend.login("13800000002", "pb");
        // The second account binds NEW_KEY; the first account then logs back in, so NEW_KEY is
        // bound to another account.
        backend.bindCurrentKey(NEW_KEY, "B67890");
        backend.login("13800000001", "pa");
        LocalDevInfoManager.clearLocalDevInfo();
        openKeysTab();
        pull(R.id.refreshLayout);
        // Neither simulated key is bound to the first account, so the scan lists both.
        Backend.waitFor(() -> list(R.id.md_recyclerview_content).getAdapter().getItemCount() == 2);
        row(R.id.md_recyclerview_content, 1).performClick();
        // The tap on the second row is refused with the already-bound toast, which shows after a
        // server check.
        Backend.waitFor(() -> main.getString(R.string.str_dev_bound_already).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void boundKeyBecomesCurrentAndHomeLinksIt() throws Exception {
        backend.bindCurrentKey(MY_KEY, "A12345");
        LocalDevInfoManager.clearLocalDevInfo();
        openKeysTab();
        Backend.waitFor(() -> list(R.id.md_recyclerview_bind_list).getAdapter().getItemCount() == 1);
        // A tap on a bound row makes that key current and switches to Home.
        row(R.id.md_recyclerview_bind_list, 0).performClick();
        ShadowLooper.idleMainLooper();
        // Both the stored MAC and the destination change before Home links the key.
        assertEquals(MY_KEY, LocalDevInfoManager.getBindDevMac());
        assertEquals(R.id.navigation_home, destination());
        Backend.waitFor(() -> main.getString(R.string.bluetooth_connected).equals(
                ((TextView) main.findViewById(R.id.tv_key_connect_state)).getText().toString()));
        // The key is bound on the server: Home does not call it unbound.
        assertNull(Backend.dialogWithMessage(main.getString(R.string.str_key_dev_unbind)));
        // Home has linked the key and marked its device info as cached.
        assertTrue(LocalDevInfoManager.isCacheOperDevInfo());
    }

    @Test
    public void sharedKeyIsTakenIntoUseThenItsShareCancelled() throws Exception {
        backend.register("13800000002", "pb", "Bob");
        ShareDevInfo share = backend.shareKey("13800000002", "pb", "13800000001", "pa", NEW_KEY,
                ShareDevRequest.share_type_normal);
        // No key is bound here, so the tab opens with only the received share.
        openKeysTab();
        Backend.waitFor(() -> list(R.id.md_recyclerview_share_list).getAdapter().getItemCount() == 1);
        // A tap on the shared row takes it into use and moves to Home, which the test waits for.
        row(R.id.md_recyclerview_share_list, 0).performClick();
        Backend.waitFor(() -> destination() == R.id.navigation_home);
        assertTrue(LocalDevInfoManager.getLocalCurrentAutoInfo().isSharedDev());
        assertEquals(NEW_KEY, LocalDevInfoManager.getBindDevMac());
        // Using a share does not change its server state; it is still being shared.
        assertEquals(ShareDevInfo.shareState_share,
                Backend.api().queryShareDetail(share.getId()).execute().body().getData().getState());

        // Back on the keys tab, the share in use can be removed.
        Navigation.findNavController(main, R.id.nav_host_fragment_activity_main).navigate(R.id.navigation_dashboard);
        ShadowLooper.idleMainLooper();
        Backend.waitFor(() -> list(R.id.md_recyclerview_share_list).getAdapter().getItemCount() == 1);
        // The delete icon opens a confirmation; only its positive button cancels the share.
        row(R.id.md_recyclerview_share_list, 0).findViewById(R.id.iv_friend_request_del).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Backend.waitFor(() -> list(R.id.md_recyclerview_share_list).getAdapter().getItemCount() == 0);
        assertEquals(main.getString(R.string.str_del_ok), String.valueOf(ShadowToast.getTextOfLatestToast()));
        // The server records the share as cancelled, and the success toast confirms it.
        assertEquals(ShareDevInfo.shareState_cancel,
                Backend.api().queryShareDetail(share.getId()).execute().body().getData().getState());
    }

    @Test
    public void homeClearsAKeyNoLongerBoundOnTheServer() throws Exception {
        // The id of the bound device is used to unbind it on the server, while the phone still
        // holds it as its current key.
        String id = backend.bindCurrentKey(MY_KEY, "A12345").getId();
        Backend.api().unbondDev(id).execute();
        // Built without openKeysTab because Home must open first and find out that the key is
        // unbound.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        String message = main.getString(R.string.str_key_dev_unbind);
        // A one-element array lets the lambda store the dialog it finds, since captured locals
        // must be effectively final.
        AlertDialog[] dialog = new AlertDialog[1];
        Backend.waitFor(() -> (dialog[0] = Backend.dialogWithMessage(message)) != null);
        // Accepting the dialog clears the local current key and takes the user to the keys tab,
        // whose bind list then exists.
        dialog[0].getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(LocalDevInfoManager.isCacheOperDevInfo());
        assertEquals(R.id.navigation_dashboard, destination());
        assertNotNull(main.findViewById(R.id.md_recyclerview_bind_list));
    }
}
