/*
 * Boots the app against a StandInServer in the test JVM and prints its first two screens to
 * standard output. start points ApiGen and the log uploader at the server, then builds the launch
 * activity through show. It clicks btn_start and shows whatever activity that click started.
 * printTexts walks each screen's view tree depth-first.
 */
package com.yy.autokey;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.LogUploader2LeanCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import autokey.server.StandInServer;

/**
 * The app's start command (README): starts the stand-in server on 127.0.0.1 (port -Dstandin.port,
 * 0 for any), points the app at it, runs the launcher activity under Robolectric, prints the screen
 * it shows and its texts, taps the start button and prints the screen that follows. Left out of
 * the test run; started with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Integer.getInteger falls back to 0 when the standin.port property is unset or not a
        // number.
        StandInServer server = StandInServer.start(Integer.getInteger("standin.port", 0));
        // The URLs are set before any activity is built, so the app's first requests already reach
        // the server.
        ApiGen.BASE_URL = server.baseUrl();
        ApiGen.FILE_BASE_URL = server.baseUrl();
        LogUploader2LeanCloud.SERVER_URL = server.leanCloudUrl();
        System.out.println("stand-in server: " + server.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = show(intent);
        // Advances the main looper two seconds so that delayed posts on the launch screen run
        // before the button is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        View start = screen.findViewById(R.id.btn_start);
        System.out.println("tap: " + ((TextView) start).getText());
        start.performClick();
        // getNextStartedActivity is null when the click started nothing, and then no second screen
        // is printed.
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            show(next);
        }
        server.stop();
    }

    private static Activity show(Intent intent) throws Exception {
        // The activity class comes from the intent's component name, so any launcher activity
        // works without naming it here.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("screen: " + type.getSimpleName());
        printTexts(activity.getWindow().getDecorView());
        return activity;
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            TextView text = (TextView) view;
            // A view without an id prints with empty brackets, such as "  [] Hello"; others print
            // their entry name, such as "[btn_start]".
            String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            System.out.println("  [" + name + "] " + text.getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
