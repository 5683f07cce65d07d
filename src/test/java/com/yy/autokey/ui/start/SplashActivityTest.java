/*
 * Starts the app as the launcher would and checks where the splash screen leads. launch() reads
 * the launcher activity from the package manager, so the tests follow the manifest rather than a
 * fixed class. One test starts logged out and expects LoginActivity. Another signs in as a user
 * who has been shared a key by a friend; it expects that share list to load during launch and the
 * start button to open MainActivity. The last one runs in zh-rCN and works the consent dialog,
 * whose choice is stored under the start_tag preference.
 */
package com.yy.autokey.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;


import com.yy.autokey.Backend;
import com.yy.autokey.MainActivity;
import com.yy.autokey.R;
import com.yy.autokey.ZApplication;
import com.yy.autokey.domain.LoginManager;
import com.yy.autokey.repository.net.model.AddFriendRequest;
import com.yy.autokey.repository.net.model.BondDevRequest;
import com.yy.autokey.repository.net.model.ShareDevInfo;
import com.yy.autokey.repository.net.model.ShareDevRequest;
import com.yy.autokey.repository.net.model.UserInfoBean;
import com.yy.autokey.ui.activity.LoginActivity;
import com.yy.base.persistent.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Starts the activity that the manifest names as the launcher. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's launcher entry; its component names
        // the class that is built below.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass fails with ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void startButtonLeadsToLoginScreenWhenLoggedOut() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        // Moves the main looper clock two seconds ahead, running any work the splash posted with a
        // delay up to then before the start button is pressed.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        splash.findViewById(R.id.btn_start).performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself when it hands over to login.
        assertTrue(splash.isFinishing());
        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals(login.getString(R.string.str_btn_login),
                ((TextView) login.findViewById(R.id.tvLoginTxt)).getText().toString());
    }

    @Test
    public void loggedInStartLoadsKeysSharedToTheUserAndOpensMain() throws Exception {
        // The logins switch accounts so each step is done by the account that plays that part: Bob
        // binds the key and applies, Alice accepts, Bob shares, and Alice is the one signed in at
        // launch.
        Backend backend = new Backend();
        try {
            backend.register("13800000001", "pa", "Alice");
            backend.register("13800000002", "pb", "Bob");
            backend.login("13800000001", "pa");
            // Alice's id is read while she is the current user, since Bob's friend request and
            // share both need it.
            String aliceId = LoginManager.getCurrentUserInfo().getId();
            backend.login("13800000002", "pb");
            BondDevRequest bind = new BondDevRequest();
            bind.setMac("C0:00:00:00:00:01");
            bind.setName("Key 1");
            bind.setHphm("A12345");
            bind.setAutoInfoId("101");
            // The id of the newly bound device is what the share request refers to.
            String deviceId = Backend.api().requestBondedDevice(bind).execute().body().getData().getId();
            AddFriendRequest apply = new AddFriendRequest();
            apply.setFriendId(aliceId);
            Backend.api().applyFriend(apply).execute();
            backend.login("13800000001", "pa");
            // Bob's request is the only one Alice has received, so it is entry 0.
            String applyId = Backend.api().getMyRecvApplyFriendInfoList().execute().body().getData().get(0).getId();
            Backend.api().handleApplyFriend(applyId, UserInfoBean.applyFriend_oper_pass).execute();
            backend.login("13800000002", "pb");
            ShareDevRequest share = new ShareDevRequest();
            share.setFriendId(aliceId);
            share.setDeviceId(deviceId);
            share.setType(ShareDevRequest.share_type_normal);
            share.setExpireTime("");
            Backend.api().requestShareDev(share).execute();
            backend.login("13800000001", "pa");

            Activity splash = launch();
            // The shared keys are loaded asynchronously during launch, so the test waits until the
            // application's share list is filled.
            Backend.waitFor(() -> !ZApplication.getApplication().getAutoKeyListShare().isEmpty());
            ShareDevInfo received = ZApplication.getApplication().getAutoKeyListShare().get(0);
            assertEquals("C0:00:00:00:00:01", received.getDeviceMac());
            // Alice sees the key Bob bound, with the share in its sharing state.
            assertEquals(ShareDevInfo.shareState_sharing, received.getState());
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            splash.findViewById(R.id.btn_start).performClick();
            // Signed in, the start button goes straight to MainActivity instead of the login
            // screen.
            assertEquals(MainActivity.class.getName(),
                    shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            backend.stop();
        }
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void policyDialogRecordsConsentAndRefusal() throws Exception {
        FragmentActivity splash = (FragmentActivity) launch();
        // The splash shows the consent dialog under the tag start_permission on launch.
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("start_permission");
        assertNotNull(dialog);
        PreferencesUtil prefs = PreferencesUtil.getInstance(splash);

        // The two link words open the agreement ("0") and the privacy policy ("1").
        TextView link = dialog.requireView().findViewById(R.id.tv_permission_link);
        ClickableSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class);
        // Characters 24 to 28 of the Chinese text must hold the agreement link word; editing that
        // string shifts the span positions.
        assertEquals("用户协议", link.getText().subSequence(24, 28).toString());
        // The second clickable span is the privacy link, and it opens WebViewActivity with "1" as
        // its url extra.
        spans[1].onClick(link);
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("1", page.getStringExtra("url"));

        dialog.requireView().findViewById(R.id.tv_permission_refused).performClick();
        ShadowLooper.idleMainLooper();
        // The default of true means a false result can only come from the refusal having stored
        // false.
        assertFalse(prefs.gPrefBooleanValue("start_tag", true));
        androidx.appcompat.app.AlertDialog alert =
                (androidx.appcompat.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        // Refusing shows an appcompat AlertDialog; its positive button dismisses it and leaves the
        // consent dialog open for the agree step.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        dialog.requireView().findViewById(R.id.tv_permission_agree).performClick();
        ShadowLooper.idleMainLooper();
        // The default of false means a true result proves that agreeing overwrote the earlier
        // refusal.
        assertTrue(prefs.gPrefBooleanValue("start_tag", false));
        // After agreeing, the consent fragment is removed from the manager.
        assertNull(splash.getSupportFragmentManager().findFragmentByTag("start_permission"));
    }
}
