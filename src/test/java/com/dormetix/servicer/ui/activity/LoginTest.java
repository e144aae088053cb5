/*
 * Robolectric tests drive the login screen and what follows from it against a fresh DealerBackend
 * for each test, using AppDriver helpers. They check that a good login stores a 32-character token
 * matching App.user, and that a wrong password, an unticked agreement or an empty field starts no
 * screen and stores no token. They also check that both protocol links open the web screen with
 * the right title and URL. A token replaced by a refresh elsewhere must make the next request ask
 * to log in again. toast is static so PasswordTest reads toasts the same way.
 */
package com.dormetix.servicer.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dormetix.servicer.AppDriver;
import com.dormetix.servicer.R;
import com.dormetix.servicer.application.App;
import com.dormetix.servicer.util.DialogUtil;
import com.dormetix.servicer.util.PrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import dealerbackend.DealerBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, the web page (from the login screen's links) and lost authority. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The backend is started fresh per test, and its base URL is also used to call the refresh
     * endpoint directly.
     */
    private DealerBackend backend;

    @Before
    public void setUp() {
        backend = AppDriver.startBackend();
        // A loading dialog left open by an earlier test would hide a new one.
        DialogUtil.dismissLoadingDialog();
    }

    @After
    public void tearDown() {
        // Runs after each test, whether it passes or fails, so no backend outlives its test.
        AppDriver.stop(backend);
    }

    /** The text of the app's latest toast (ToastView's own layout), or null. */
    static String toast() {
        // This is null when no toast has been shown since the last reset. The app's toasts carry a
        // custom view, so the text is looked up by tv_toast_content inside that view.
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null
                : ((TextView) toast.getView().findViewById(R.id.tv_toast_content)).getText().toString();
    }

    /** Waits for the app's next toast and returns its text. */
    static String nextToast() {
        // The count is taken before waiting, so an older toast with the same text cannot end the
        // wait. waitFor returns once the count goes past this snapshot.
        int shown = ShadowToast.shownToastCount();
        AppDriver.waitFor(() -> ShadowToast.shownToastCount() > shown);
        return toast();
    }

    @Test
    public void loginOpensHomeAndStoresTheToken() {
        HomeActivity home = AppDriver.loginFromSplash(AppDriver.DEALER_PHONE, AppDriver.DEALER_PASSWORD);
        String token = PrefUtil.getString(home, "token", "");
        // The stored token is 32 characters long, equals the one on App.user, and this dealer
        // account has user type 1.
        assertEquals(32, token.length());
        assertEquals(token, App.user.getToken());
        assertEquals(1, App.user.getType());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = AppDriver.launchToLogin();
        // The snapshot is taken before entering the login, so only the toast caused by this
        // attempt is awaited. "store124" differs from the store password, and the toast shows the
        // server's message as given.
        int shown = ShadowToast.shownToastCount();
        AppDriver.enterLogin(login, AppDriver.STORE_PHONE, "store124");
        AppDriver.waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("账号或密码错误", toast());
        // The login has no next screen and "token" stays at the empty default, so the failure
        // leaves nothing behind.
        assertNull(AppDriver.nextStarted(login));
        assertEquals("", PrefUtil.getString(login, "token", ""));
    }

    @Test
    public void untickedAgreementOrEmptyFieldSendsNothing() {
        LoginActivity login = AppDriver.launchToLogin();
        ((EditText) login.findViewById(R.id.mAccountEt)).setText(AppDriver.STORE_PHONE);
        ((EditText) login.findViewById(R.id.mPasswordEt)).setText(AppDriver.STORE_PASSWORD);
        // The fields are set directly and the button is clicked with the agreement left unticked.
        // Only the agreement hint toast appears and no loading dialog opens.
        AppDriver.click(login.findViewById(R.id.mLoginBtn));
        assertEquals(login.getString(R.string.hint_apply_user_private_protocol), toast());
        assertNull(ShadowDialog.getLatestDialog());

        // A blank-only account is refused like an empty password. ShadowToast.reset between the
        // two makes the second assertion need a new toast, not the first one read again.
        AppDriver.enterLogin(login, "  ", AppDriver.STORE_PASSWORD);
        assertEquals(login.getString(R.string.account_error), toast());
        ShadowToast.reset();
        AppDriver.enterLogin(login, AppDriver.STORE_PHONE, "");
        assertEquals(login.getString(R.string.account_error), toast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(AppDriver.nextStarted(login));
    }

    @Test
    public void protocolLinksOpenTheirPages() {
        LoginActivity login = AppDriver.launchToLogin();
        TextView protocol = login.findViewById(R.id.protocol);
        // The protocol text holds exactly two ClickableSpans in text order: the user agreement
        // first, then the privacy policy.
        ClickableSpan[] links = ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        // Calling the span's onClick runs the same handler a tap on its text would, then follow
        // yields the web screen it opened.
        links[0].onClick(protocol);
        assertPage(AppDriver.follow(login), "用户使用协议", "http://portal.example/agreement-home.html");
        links[1].onClick(protocol);
        assertPage(AppDriver.follow(login), "隐私政策", "http://portal.example/privacy-home.html");
    }

    /**
     * Checks the web screen's title bar and, through the Robolectric WebView shadow, the last URL
     * passed to loadUrl.
     */
    private static void assertPage(WebViewActivity web, String title, String url) {
        assertEquals(title, ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void lostAuthorityAsksToLogInAgain() throws Exception {
        HomeActivity home = AppDriver.loginFromSplash(AppDriver.STORE_PHONE, AppDriver.STORE_PASSWORD);
        // Another device refreshes the token, which replaces it.
        HttpURLConnection http = (HttpURLConnection) new URL(backend.getBaseUrl() + "dealer/token/refresh").openConnection();
        http.setRequestMethod("POST");
        // The stored token is sent raw in Authorization. A 200 means the backend issued a new
        // token, so the one the home screen holds is replaced.
        http.setRequestProperty("Authorization", PrefUtil.getString(home, "token", ""));
        assertEquals(200, http.getResponseCode());
        http.disconnect();

        // Opening the profile tab makes a request with the old token. The wait ends when the
        // dialog containing 重新登录 is on screen.
        AppDriver.click(home.findViewById(R.id.mMeRb));
        AppDriver.waitFor(() -> AppDriver.screen(home).contains("重新登录"));
        Dialog alert = ShadowDialog.getLatestDialog();
        // Confirming closes the dialog, finishes home, empties the stored token and starts
        // LoginActivity, and each of these is asserted.
        AppDriver.click(alert.findViewById(R.id.tv_ok));
        assertFalse(alert.isShowing());
        assertTrue(home.isFinishing());
        assertEquals("", PrefUtil.getString(home, "token", ""));
        Intent next = AppDriver.nextStarted(home);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
