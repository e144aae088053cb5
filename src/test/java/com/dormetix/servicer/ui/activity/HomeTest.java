/*
 * Checks the home screen for both kinds of account. The dealer gets no repair tab and starts on
 * statistics, and accepting the update dialog starts a view intent for the newest build. The store
 * starts on repair and dismisses the update dialog. Each tab click then shows its fragment and
 * hides the one shown before. A home screen built separately, switched to the profile tab and then
 * recreated must hold each fragment it created just once.
 */
package com.dormetix.servicer.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;

import com.dormetix.servicer.AppDriver;
import com.dormetix.servicer.R;
import com.dormetix.servicer.ui.fragment.MeFragment;
import com.dormetix.servicer.ui.fragment.RepairFragment;
import com.dormetix.servicer.ui.fragment.StatisticsFragment;
import com.pgyersdk.PgyerProvider;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import dealerbackend.DealerBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private DealerBackend backend;

    @Before
    public void setUp() {
        backend = AppDriver.startBackend();
        // The system creates the update SDK's manifest provider at app start; Robolectric does not.
        Robolectric.setupContentProvider(PgyerProvider.class, "com.dormetix.servicer.pgyer.provider");
    }

    @After
    public void tearDown() {
        AppDriver.stop(backend);
    }

    /** The one fragment of the given type, if it is shown. */
    private static boolean shown(HomeActivity home, Class<? extends Fragment> type) {
        // Only the first fragment of the type is judged, and a type that was never created counts
        // as not shown.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.isAdded() && !f.isHidden();
            }
        }
        return false;
    }

    @Test
    public void dealerHomeShowsStatisticsAndTheUpdateDownloadsTheLatestBuild() {
        HomeActivity home = AppDriver.loginFromSplash(AppDriver.DEALER_PHONE, AppDriver.DEALER_PASSWORD);
        RadioButton repair = home.findViewById(R.id.mRepairRb);
        // The dealer has no repair tab, so statistics is the checked tab at start.
        assertEquals(View.GONE, repair.getVisibility());
        assertTrue(((RadioButton) home.findViewById(R.id.mStatisticsRb)).isChecked());
        assertTrue(shown(home, StatisticsFragment.class));

        AlertDialog dialog = AppDriver.updateDialog();
        // The dialog's text is read through screen(), which adds the latest showing dialog's text
        // after the activity's.
        assertTrue(AppDriver.screen(home).contains("检测到新版本1.0.9"));
        AppDriver.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Accepting the update also closes the dialog.
        assertFalse(dialog.isShowing());
        Intent download = AppDriver.nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The build is not fetched inside the app. It leaves as a view intent on its download
        // address.
        assertEquals("https://gateway.servicer.example:9051/mars/static/apk/servicer-1.0.9.apk",
                download.getDataString());
    }

    @Test
    public void storeHomeShowsRepairAndTheTabsSwitchFragments() {
        HomeActivity home = AppDriver.loginFromSplash(AppDriver.STORE_PHONE, AppDriver.STORE_PASSWORD);
        RadioButton repair = home.findViewById(R.id.mRepairRb);
        assertEquals(View.VISIBLE, repair.getVisibility());
        assertTrue(repair.isChecked());
        assertTrue(shown(home, RepairFragment.class));
        // Declining the update leaves the home screen free for the tab checks.
        AppDriver.click(AppDriver.updateDialog().getButton(DialogInterface.BUTTON_NEGATIVE));

        AppDriver.click(home.findViewById(R.id.mMeRb));
        assertTrue(shown(home, MeFragment.class));
        assertFalse(shown(home, RepairFragment.class));
        AppDriver.click(home.findViewById(R.id.mStatisticsRb));
        assertTrue(shown(home, StatisticsFragment.class));
        assertFalse(shown(home, MeFragment.class));
        AppDriver.click(repair);
        assertTrue(shown(home, RepairFragment.class));
        assertFalse(shown(home, StatisticsFragment.class));

        // recreated, as after a process restore, the home screen holds each tab once
        ActivityController<HomeActivity> again = Robolectric.buildActivity(HomeActivity.class).setup();
        AppDriver.click(again.get().findViewById(R.id.mMeRb));
        // Recreation restores fragments from the saved state, and the screen has to reuse them
        // rather than add new ones.
        again.recreate();
        List<Fragment> tabs = again.get().getSupportFragmentManager().getFragments();
        // Two fragments exist: repair, created at start and now hidden, and profile, which is
        // shown. Statistics was never opened on this instance, so it was never created.
        assertEquals(2, tabs.size());
        assertTrue(tabs.get(0) instanceof RepairFragment && tabs.get(0).isHidden());
        assertTrue(shown(again.get(), MeFragment.class));
        // This screen was not launched through AppDriver, so AppDriver.stop would not destroy it.
        // It is closed here instead.
        again.close();
    }
}
