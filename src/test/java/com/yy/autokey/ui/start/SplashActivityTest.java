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


import com.yy.autokey.R;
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
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void startButtonLeadsToLoginScreenWhenLoggedOut() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        splash.findViewById(R.id.btn_start).performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals(login.getString(R.string.str_btn_login),
                ((TextView) login.findViewById(R.id.tvLoginTxt)).getText().toString());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void policyDialogRecordsConsentAndRefusal() throws Exception {
        FragmentActivity splash = (FragmentActivity) launch();
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("start_permission");
        assertNotNull(dialog);
        PreferencesUtil prefs = PreferencesUtil.getInstance(splash);

        // The two link words open the agreement ("0") and the privacy policy ("1").
        TextView link = dialog.requireView().findViewById(R.id.tv_permission_link);
        ClickableSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class);
        assertEquals("用户协议", link.getText().subSequence(24, 28).toString());
        spans[1].onClick(link);
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("1", page.getStringExtra("url"));

        dialog.requireView().findViewById(R.id.tv_permission_refused).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(prefs.gPrefBooleanValue("start_tag", true));
        androidx.appcompat.app.AlertDialog alert =
                (androidx.appcompat.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        dialog.requireView().findViewById(R.id.tv_permission_agree).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(prefs.gPrefBooleanValue("start_tag", false));
        assertNull(splash.getSupportFragmentManager().findFragmentByTag("start_permission"));
    }
}
