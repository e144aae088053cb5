package com.dormetix.servicer.ui.activity;

import android.content.Intent;

import com.dormetix.servicer.AppDriver;
import com.dormetix.servicer.R;
import com.dormetix.servicer.util.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void freshInstallShowsTheGuideThenConfirmOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppDriver.idleFor(1900);
        assertNull(AppDriver.nextStarted(splash));
        AppDriver.idleFor(200);
        Intent guideIntent = AppDriver.nextStarted(splash);
        assertEquals(UserGuideActivity.class.getName(), guideIntent.getComponent().getClassName());

        UserGuideActivity guide = AppDriver.launch(guideIntent);
        guide.findViewById(R.id.buttonConfirm).performClick();
        assertFalse(PrefUtil.getBoolean(guide, "first_user_guide", true));
        assertEquals(LoginActivity.class.getName(),
                AppDriver.nextStarted(guide).getComponent().getClassName());
    }
}
