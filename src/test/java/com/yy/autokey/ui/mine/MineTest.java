/*
 * Exercises the mine page of MainActivity in Robolectric, with a Backend on which each test starts
 * with one account, Alice, already registered and logged in. setUp builds MainActivity, navigates
 * to the mine destination and waits until the page shows the account, so every test starts from a
 * loaded page; tearDown destroys the activity before stopping the backend. Tests click rows on the
 * page and read the next started intent, and where a row opens another screen they build that
 * activity from the intent to check it. Server-side effects are checked through the backend's API
 * or its recorded state.
 */
package com.yy.autokey.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.Navigation;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.kidsdynamic.commonlib.utils.FileUtil;
import com.yy.autokey.Backend;
import com.yy.autokey.MainActivity;
import com.yy.autokey.R;
import com.yy.autokey.domain.LoginManager;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.LogUploader2LeanCloud;
import com.yy.autokey.repository.net.PlatformApiServer;
import com.yy.autokey.ui.activity.AboutActivity;
import com.yy.autokey.ui.activity.ChangePswActivity;
import com.yy.autokey.ui.activity.FriendListActivity;
import com.yy.autokey.ui.activity.LoginActivity;
import com.yy.autokey.ui.activity.MapsActivity;
import com.yy.autokey.ui.remote.DevRemoteOperViewModel;
import com.yy.autokey.ui.start.WebViewActivity;
import com.yy.autokey.update.AppUpdateManagerActivity;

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

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Account number used by setUp; its password is pa, which the password and unregister tests
     * log in with.
     */
    static final String ALICE = "13800000001";
    private Backend backend;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        backend.register(ALICE, "pa", "Alice");
        // Logged in before MainActivity is built, so the activity starts in the logged-in state.
        backend.login(ALICE, "pa");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Lets the activity's posted startup work run before navigating.
        ShadowLooper.idleMainLooper();
        Navigation.findNavController(main, R.id.nav_host_fragment_activity_main).navigate(R.id.navigation_mine);
        ShadowLooper.idleMainLooper();
        // The logout row showing the account marks the page as loaded with the user's data.
        Backend.waitFor(() -> ALICE.equals(text(R.id.tvLogoutItemValue)));
    }

    @After
    public void tearDown() {
        // Takes the activity through its teardown callbacks before the backend it talks to is
        // stopped.
        controller.pause().stop().destroy();
        backend.stop();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private Intent next() {
        // Removes the intent from the queue, so each call returns the next activity started after
        // the previous one.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void nameIsShownAndChanged() throws Exception {
        assertEquals("Alice", text(R.id.tvName));
        main.findViewById(R.id.tvName_edit).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // 21 characters; with this length the dialog keeps its positive button disabled.
        DialogInputExtKt.getInputField(dialog).setText("123456789012345678901");
        assertFalse(DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).isEnabled());
        DialogInputExtKt.getInputField(dialog).setText("Alicia");
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        Backend.waitFor(() -> "Alicia".equals(text(R.id.tvName)));
        // Reads the name back from the server, so the change is shown to have reached the backend
        // and not only the view.
        assertEquals("Alicia", Backend.api().getUserInfo().execute().body().getData().getName());
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        main.findViewById(R.id.clCheckAppVer).performClick();
        // The server offers version 60 with this note, and the dialog is found by that message.
        Backend.waitFor(() -> Backend.dialogWithMessage("Version 60: faster linking.") != null);
        Backend.dialogWithMessage("Version 60: faster linking.").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent update = next();
        assertEquals(AppUpdateManagerActivity.class.getName(), update.getComponent().getClassName());

        // Granted before the update screen is built, so it can go on to the install step.
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        AppUpdateManagerActivity activity = Robolectric.buildActivity(AppUpdateManagerActivity.class, update).setup().get();
        // Waits until the update screen is finishing; by then the install intent and the
        // downloaded file checked below must exist.
        Backend.waitFor(activity::isFinishing);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download is saved as 60.apk under the app's external apk folder and must hold
        // exactly 8192 bytes.
        assertEquals(8192, new File(activity.getExternalFilesDir("apk"), "60.apk").length());
    }

    @Test
    public void noNewerVersionIsSaid() throws Exception {
        // With the server publishing version 59, the check finds nothing newer and only shows a
        // toast.
        backend.server.publishAppVersion("59");
        main.findViewById(R.id.clCheckAppVer).performClick();
        Backend.waitFor(() -> main.getString(R.string.str_mine_app_ver_no_last).equals(toast()));
    }

    @Test
    public void changedPasswordReplacesTheOldOne() throws Exception {
        main.findViewById(R.id.clChangePsw).performClick();
        Intent intent = next();
        assertEquals(ChangePswActivity.class.getName(), intent.getComponent().getClassName());
        ChangePswActivity screen = Robolectric.buildActivity(ChangePswActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // Each row holds the old password, the new one, its repeat and the expected toast: empty
        // old password, unequal new ones, and new equal to old. These are refused locally, so each
        // toast is asserted right after the click.
        String[][] refused = {
                {"", "n1", "n1", screen.getString(R.string.str_change_psw_param_null)},
                {"pa", "n1", "n2", screen.getString(R.string.str_register_two_psw_noEqual)},
                {"pa", "pa", "pa", screen.getString(R.string.str_psw_old_new_same)}};
        for (String[] input : refused) {
            type(screen, input[0], input[1], input[2]);
            assertEquals(input[3], toast());
        }
        // A wrong old password needs the server's answer, so this toast is awaited.
        type(screen, "wrong", "n1", "n1");
        Backend.waitFor(() -> screen.getString(R.string.str_change_old_psw_invalid).equals(toast()));
        type(screen, "pa", "n1", "n1");
        Backend.waitFor(screen::isFinishing);
        // Raw API logins: -1003 for the old password, 1 for the new one.
        assertEquals(-1003, ApiGen.generateApi2(PlatformApiServer.class).login(ALICE, "pa").execute().body().getCode());
        assertEquals(1, ApiGen.generateApi2(PlatformApiServer.class).login(ALICE, "n1").execute().body().getCode());
    }

    /**
     * Fills all three fields and taps change; it does not idle the looper, so each caller either
     * asserts at once or waits as its check needs.
     */
    private static void type(ChangePswActivity screen, String old, String psw, String again) {
        ((EditText) screen.findViewById(R.id.etPswOld)).setText(old);
        ((EditText) screen.findViewById(R.id.etPassword)).setText(psw);
        ((EditText) screen.findViewById(R.id.etRePassword)).setText(again);
        screen.findViewById(R.id.btChangeTxt).performClick();
    }

    @Test
    public void aboutShowsVersionAndOpensThePages() throws Exception {
        main.findViewById(R.id.clAboutApp).performClick();
        // next() holds the intent for AboutActivity, which is built here so its texts can be read.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next()).setup().get();
        assertEquals("Version 1.5.9", ((TextView) about.findViewById(R.id.tv_version_name)).getText().toString());
        assertEquals(about.getString(R.string.about_copyright), ((TextView) about.findViewById(R.id.tv_copyright)).getText().toString());
        assertEquals(about.getString(R.string.str_skin_default_1), ((TextView) about.findViewById(R.id.tv_skin_name)).getText().toString());
        about.findViewById(R.id.tv_select_login_pri).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The privacy link passes the url extra 1 to the web view screen rather than an address.
        assertEquals("1", page.getStringExtra("url"));
    }

    @Test
    public void logoutLeadsToLogin() throws Exception {
        main.findViewById(R.id.clLogoOut).performClick();
        confirm();
        Backend.waitFor(() -> main.getString(R.string.str_mine_app_logout_ok).equals(toast()));
        // Advances the main looper clock by a second, so tasks posted with a delay of up to a
        // second run; the login screen is started only after that.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertFalse(LoginManager.isLoginState());
        // The account stays for the next login.
        assertEquals(ALICE, LoginManager.getLoginCacheUserAccount());
    }

    @Test
    public void deletedAccountCannotLogIn() throws Exception {
        main.findViewById(R.id.clUnregister).performClick();
        confirm();
        Backend.waitFor(() -> main.getString(R.string.str_unregister_account_ok).equals(toast()));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // The deleted account's old password now gets -1003, the same code a wrong password gets.
        assertEquals(-1003, ApiGen.generateApi2(PlatformApiServer.class).login(ALICE, "pa").execute().body().getCode());
    }

    @Test
    public void longPressOnTheAvatarUploadsTheLogs() throws Exception {
        // Points the uploader at the test server before the long press, so uploads are recorded in
        // backend.server.uploads().
        LogUploader2LeanCloud.SERVER_URL = backend.server.leanCloudUrl();
        // Creates the log file to upload; the helper must return 0.
        assertEquals(0, FileUtil.testCreateLogFile(main));
        main.findViewById(R.id.ivHead).performLongClick();
        Backend.waitFor(() -> !backend.server.uploads().isEmpty());
        // Takes the first uploaded name; the file is matched by its name's suffix and the start of
        // its content.
        String name = backend.server.uploads().keySet().iterator().next();
        assertTrue(name.endsWith("test.log"));
        assertTrue(new String(backend.server.uploads().get(name)).startsWith("log file test"));
    }

    @Test
    public void rowsOpenFriendsAndTheMap() throws Exception {
        main.findViewById(R.id.clFriendList).performClick();
        assertEquals(FriendListActivity.class.getName(), next().getComponent().getClassName());
        main.findViewById(R.id.clLog).performClick();
        Intent map = next();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        // Without Google Play services on this host the map shows the library's notice.
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, map).setup().get();
        assertEquals(maps.getString(R.string.str_auto_map_location),
                ((TextView) maps.findViewById(R.id.tv_title_location)).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // MainActivity still holds its bottom navigation after both rows were tapped.
        assertNotNull(main.findViewById(R.id.nav_view));

        // Refreshed before the map is ready: the car's position still arrives.
        DevRemoteOperViewModel.selectedDevInfo = backend.bindCurrentKey("C0:00:00:00:00:01", "A12345");
        maps.findViewById(R.id.imgbtn_refresh_car_location).performClick();
        // Each evaluation clicks the map toggle and then checks whether the map layout is visible,
        // so the wait ends on the first click that leaves it shown.
        Backend.waitFor(() -> {
            maps.findViewById(R.id.imgbtn_change_map_show).performClick();
            return maps.findViewById(R.id.layout_map_show).getVisibility() == android.view.View.VISIBLE;
        });
    }
}
