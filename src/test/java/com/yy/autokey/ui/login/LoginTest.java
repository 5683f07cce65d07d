/*
 * Drives the login screen through Robolectric against a Backend instance that each test builds in
 * setUp with one registered account and stops in tearDown. Helpers type into fields and click
 * views, idling the main looper after each click so work posted there has run. Local validation
 * toasts are checked right away, while replies from the backend are awaited with Backend.waitFor
 * on the latest toast or started activity. Tests cover login, registration by phone or mail code,
 * password reset and the bundled agreement and privacy pages.
 */
package com.yy.autokey.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.yy.autokey.Backend;
import com.yy.autokey.MainActivity;
import com.yy.autokey.R;
import com.yy.autokey.domain.LoginManager;
import com.yy.autokey.ui.activity.LoginActivity;
import com.yy.autokey.ui.start.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Account registered in setUp with password secret1 and name Alice; the successful login test
     * reads that name back.
     */
    private static final String ACCOUNT = "13800000001";
    private Backend backend;
    private Activity login;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        backend.register(ACCOUNT, "secret1", "Alice");
        // The activity is built after registration, so the account already exists on the backend
        // when the screen starts.
        login = Robolectric.setupActivity(LoginActivity.class);
    }

    @After
    public void tearDown() {
        // Stops this test's backend; setUp creates a fresh one, so no test sees another test's
        // accounts or codes.
        backend.stop();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the main-thread tasks the click posted, so a toast from a local check is already
        // recorded when the caller reads it.
        ShadowLooper.idleMainLooper();
    }

    static String toast() {
        // String.valueOf turns a missing toast into the text "null", so callers can compare with
        // equals without a null check.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sets the terms checkbox on every call along with both fields, so one call's inputs never
     * carry over to the next.
     */
    private void tapLogin(String account, String password, boolean termsChecked) {
        type(login, R.id.etUsername, account);
        type(login, R.id.etPassword, password);
        ((CheckBox) login.findViewById(R.id.cb_login_pwd_keep)).setChecked(termsChecked);
        tap(login, R.id.tvLoginTxt);
    }

    @Test
    public void loginKeepsTokenAndOpensMain() throws Exception {
        tapLogin(ACCOUNT, "secret1", true);
        // peek leaves the intent queued, so the getNextStartedActivity call below still finds it.
        Backend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(LoginManager.isLoginState());
        assertEquals("Alice", LoginManager.getCurrentUserInfo().getName());
        // The next login screen is filled in with the account.
        Activity again = Robolectric.setupActivity(LoginActivity.class);
        assertEquals(ACCOUNT, ((TextView) again.findViewById(R.id.etUsername)).getText().toString());
    }

    @Test
    public void loginRefusesUncheckedTermsEmptyFieldsAndWrongPassword() throws Exception {
        // The first three refusals are decided locally, so each toast is asserted right after the
        // tap without waiting on the backend.
        tapLogin(ACCOUNT, "secret1", false);
        assertEquals(login.getString(R.string.register_check), toast());
        tapLogin("", "secret1", true);
        assertEquals(login.getString(R.string.str_login_userName_Null), toast());
        tapLogin(ACCOUNT, "", true);
        assertEquals(login.getString(R.string.str_login_psw_Null), toast());

        tapLogin(ACCOUNT, "wrong", true);
        // The failure text is formatted with the code -1003, which the backend returns here for
        // the wrong password.
        String expected = login.getString(R.string.str_login_fail, "-1003");
        Backend.waitFor(() -> expected.equals(toast()));
        assertFalse(LoginManager.isLoginState());
        // No activity was started, so the user stays on the login screen.
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void registerWithCodeThenLogin() throws Exception {
        // Switches the same activity to its register form; the later tvLoginTxt check relies on
        // the login form coming back in this activity.
        tap(login, R.id.tvRegister);
        type(login, R.id.etUsername, "alice@example.com");
        tap(login, R.id.ivSend_phone_code);
        Backend.waitFor(() -> login.getString(R.string.str_register_sendCode_ok).equals(toast()));
        // The type was phone: the code went by SMS to the address as typed.
        String code = backend.server.lastCodeSentTo("alice@example.com");
        type(login, R.id.etName, "Bob");
        type(login, R.id.etPassword, "pw2");
        type(login, R.id.etRePassword, "pw2");
        // Picks a code sure to differ from the one sent: if the server sent 000000 the test types
        // 111111, otherwise 000000.
        type(login, R.id.etVerifyCode, code.equals("000000") ? "111111" : "000000");
        tap(login, R.id.btRegisterTxt);
        Backend.waitFor(() -> login.getString(R.string.str_register_code_invalid).equals(toast()));

        type(login, R.id.etVerifyCode, code);
        tap(login, R.id.btRegisterTxt);
        Backend.waitFor(() -> login.getString(R.string.str_register_ok).equals(toast()));
        // After a successful registration the login button is back in the activity's views.
        assertNotNull(login.findViewById(R.id.tvLoginTxt));
        // Logs in through the backend directly rather than the form, then checks the stored user
        // name.
        backend.login("alice@example.com", "pw2");
        assertEquals("Bob", LoginManager.getCurrentUserInfo().getName());
    }

    @Test
    public void registerRefusesBadInput() throws Exception {
        tap(login, R.id.tvRegister);
        tap(login, R.id.ivSend_phone_code);
        // Sending a code with an empty account is refused before any request is made.
        assertEquals(login.getString(R.string.str_register_phone_null), toast());
        // Index 1 switches to mail, so the address now has to pass the mail format check.
        chooseRegisterType(1);
        type(login, R.id.etUsername, "not-an-address");
        tap(login, R.id.ivSend_phone_code);
        assertEquals(login.getString(R.string.str_register_mail_invalid), toast());

        type(login, R.id.etName, "Bob");
        type(login, R.id.etPassword, "pw2");
        type(login, R.id.etRePassword, "pw3");
        // Passwords pw2 and pw3 differ, so the mismatch is reported even though a code is typed.
        type(login, R.id.etVerifyCode, "123456");
        tap(login, R.id.btRegisterTxt);
        assertEquals(login.getString(R.string.str_register_two_psw_noEqual), toast());
        type(login, R.id.etRePassword, "pw2");
        tap(login, R.id.btRegisterTxt);
        // Once the passwords match, the form reports its next failed check; the send-code tap
        // above was refused, so no request went out for this address.
        assertEquals(login.getString(R.string.str_register_verifyCode_Random_null), toast());

        // Back to phone type with the already registered account: even with the correct code, the
        // backend answers that the user exists.
        chooseRegisterType(0);
        type(login, R.id.etUsername, ACCOUNT);
        tap(login, R.id.ivSend_phone_code);
        Backend.waitFor(() -> login.getString(R.string.str_register_sendCode_ok).equals(toast()));
        type(login, R.id.etVerifyCode, backend.server.lastCodeSentTo(ACCOUNT));
        tap(login, R.id.btRegisterTxt);
        Backend.waitFor(() -> login.getString(R.string.str_register_user_exist).equals(toast()));
    }

    /** Picks registerTypeStrs[index] in the type dialog. */
    private void chooseRegisterType(int index) {
        tap(login, R.id.tvLabelUserName);
        // The tap above opens the type list as the newest dialog; clicking a list item picks that
        // type.
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(types.getListView()).performItemClick(index);
    }

    @Test
    public void forgottenPasswordIsReplaced() throws Exception {
        tap(login, R.id.tvForgetPsw);
        type(login, R.id.etUsername, ACCOUNT);
        tap(login, R.id.ivSend_phone_code);
        Backend.waitFor(() -> login.getString(R.string.str_register_sendCode_ok).equals(toast()));
        type(login, R.id.etPassword, "newpw");
        type(login, R.id.etRePassword, "newpw");
        // x is not the code that was sent, so the backend refuses the reset.
        type(login, R.id.etVerifyCode, "x");
        tap(login, R.id.btResetPswTxt);
        Backend.waitFor(() -> login.getString(R.string.str_verify_code_invalid).equals(toast()));

        type(login, R.id.etVerifyCode, backend.server.lastCodeSentTo(ACCOUNT));
        tap(login, R.id.btResetPswTxt);
        Backend.waitFor(() -> login.getString(R.string.str_reset_psw_ok).equals(toast()));
        // The new password now works for a direct backend login.
        backend.login(ACCOUNT, "newpw");
        assertTrue(LoginManager.isLoginState());
    }

    @Test
    public void agreementAndPrivacyPagesShipWithTheApp() throws Exception {
        for (int id : new int[] {R.id.tv_select_login_user, R.id.tv_select_login_pri}) {
            tap(login, id);
            Intent intent = shadowOf(login).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            // The started intent is fed into a fresh WebViewActivity so the page it loads can be
            // read off its WebView.
            Activity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
            String asset = url.substring("file:///android_asset/".length());
            assertEquals(id == R.id.tv_select_login_user ? "agreement.html" : "privacy.html", asset);
            // Opening the asset throws if the file is not packaged with the app, which fails the
            // test.
            page.getAssets().open(asset).close();
        }
    }
}
