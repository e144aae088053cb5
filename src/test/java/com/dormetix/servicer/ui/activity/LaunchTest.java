/*
 * Covers start-up routing from the splash screen. The splash loads the region lists and routes
 * after a 2 s delay. It routes to the user guide on a fresh install, to login for an unknown
 * token, and to home after refreshing a valid token. Pressing back during the delay stops any
 * routing. In the guide, confirm stores the seen flag and opens login, cancel exits without
 * storing it, and its single privacy link opens the web page.
 */
package com.dormetix.servicer.ui.activity;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.dormetix.servicer.AppDriver;
import com.dormetix.servicer.R;
import com.dormetix.servicer.application.App;
import com.dormetix.servicer.util.PrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dealerbackend.DealerBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch and route, the user guide and the web page. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private DealerBackend backend;

    @Before
    public void setUp() {
        backend = AppDriver.startBackend();
    }

    @After
    public void tearDown() {
        AppDriver.stop(backend);
    }

    @Test
    public void freshInstallShowsTheGuideThenConfirmOpensLogin() {
        // The list is cleared first, so the assertions that follow prove the splash itself loads
        // the region data.
        App.mProvinceDatas.clear();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(App.mProvinceDatas.contains("浙江省"));
        assertTrue(App.mAreasDatasMap.get("杭州市").contains("西湖区"));
        // At 1.9 s the delay has not yet ended and nothing has started. Another 0.2 s brings the
        // total to 2.1 s, past the 2 s delay, and the guide intent appears.
        AppDriver.idleFor(1900);
        assertNull(AppDriver.nextStarted(splash));
        AppDriver.idleFor(200);
        Intent guideIntent = AppDriver.nextStarted(splash);
        assertEquals(UserGuideActivity.class.getName(), guideIntent.getComponent().getClassName());

        UserGuideActivity guide = AppDriver.launch(guideIntent);
        guide.findViewById(R.id.buttonConfirm).performClick();
        // Confirm stores the flag as false. Reading it with a default of true would give true only
        // if nothing had been stored.
        assertFalse(PrefUtil.getBoolean(guide, "first_user_guide", true));
        assertEquals(LoginActivity.class.getName(),
                AppDriver.nextStarted(guide).getComponent().getClassName());
    }

    @Test
    public void backDuringTheSplashDelayOpensNothing() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Back is pressed before the delay ends, and even 2.1 s later nothing has been started.
        splash.onBackPressed();
        AppDriver.idleFor(2100);
        assertNull(AppDriver.nextStarted(splash));
    }

    @Test
    public void guideCancelExitsAndPrivacyLinkOpensTheWebPage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No guide flag has been stored, so the splash treats this as a fresh install and routes
        // to the guide.
        AppDriver.idleFor(2000);
        UserGuideActivity guide = AppDriver.launch(AppDriver.nextStarted(splash));

        TextView content = guide.findViewById(R.id.content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(content);
        WebViewActivity web = AppDriver.follow(guide);
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://app.example/privacy-home.html",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        AppDriver.click(web.findViewById(R.id.img_back));
        assertTrue(web.isFinishing());

        AppDriver.click(guide.findViewById(R.id.buttonCancel));
        assertTrue(guide.isFinishing());
        // Cancel starts nothing and leaves the flag unset, so the guide would show again on the
        // next launch.
        assertNull(AppDriver.nextStarted(guide));
        assertTrue(PrefUtil.getBoolean(guide, "first_user_guide", true));
    }

    @Test
    public void validTokenIsRefreshedAndOpensHome() {
        HomeActivity first = AppDriver.loginFromSplash(AppDriver.STORE_PHONE, AppDriver.STORE_PASSWORD);
        String token = PrefUtil.getString(first, "token", "");
        // The in-memory user is cleared, so the user that home sees has to come from the splash's
        // refresh.
        App.user = null;

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The refresh replaces the stored token. A changed token shows the refresh answered before
        // the delay runs out.
        AppDriver.waitFor(() -> !token.equals(PrefUtil.getString(splash, "token", "")));
        // The 2 s delay still has to pass before the splash routes.
        AppDriver.idleFor(2000);
        HomeActivity home = AppDriver.follow(splash);
        assertEquals(2, App.user.getType());
        assertNotEquals("", PrefUtil.getString(home, "token", ""));
        // The rebuilt user carries the same token that was saved to preferences.
        assertEquals(App.user.getToken(), PrefUtil.getString(home, "token", ""));
    }

    @Test
    public void unknownTokenOpensLogin() {
        // The guide is marked as seen, so the route depends only on the token.
        PrefUtil.putBoolean(RuntimeEnvironment.getApplication(), "first_user_guide", false);
        PrefUtil.putString(RuntimeEnvironment.getApplication(), "token", "no-such-token");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        AppDriver.waitFor(() -> {
            // Each check moves the clock on 100 ms, so the 2 s delay passes while the backend's
            // answer to the unknown token comes in.
            AppDriver.idleFor(100);
            return (next[0] = AppDriver.nextStarted(splash)) != null;
        });
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
