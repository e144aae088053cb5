/*
 * Robolectric tests of the home screen's statistics tab, run against a DealerBackend started
 * before each test and stopped after it. Each test goes through statistics(), which logs in from
 * the splash screen, switches tabs and waits until the fragment's content view is visible, and
 * then reads figures straight off TextViews by id. The tests cover three things: a dealer
 * switching stores with the wheel dialog, a store opening month rows whose counts are fetched once
 * and kept, and the six-month evaluation chart. A fourth test covers the call permission behind
 * the phone row. Every expected string is what the test backend answers with.
 */
package com.dormetix.servicer.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormetix.servicer.AppDriver;
import com.dormetix.servicer.R;
import com.dormetix.servicer.ui.activity.HomeActivity;
import com.dormetix.servicer.ui.dialog.HighEvaluateDialog;
import com.dormetix.servicer.ui.dialog.WheelDialog;
import com.github.mikephil.charting.data.Entry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import dealerbackend.DealerBackend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    /**
     * One test stops this backend early and sets the field to null, so tearDown then passes null
     * to AppDriver.stop.
     */
    private DealerBackend backend;
    /**
     * Set by statistics(); the phone test needs it to read permission requests and started intents
     * through Robolectric's shadow.
     */
    private HomeActivity home;

    @Before
    public void setUp() {
        backend = AppDriver.startBackend();
    }

    @After
    public void tearDown() {
        AppDriver.stop(backend);
    }

    /** Logs in from the splash screen, declines the update and opens the statistics tab. */
    private View statistics(String phone, String password) {
        home = AppDriver.loginFromSplash(phone, password);
        AppDriver.click(AppDriver.updateDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        AppDriver.click(home.findViewById(R.id.mStatisticsRb));
        // Fragments are matched by type, and the first StatisticsFragment found is used; the test
        // treats R.id.view turning VISIBLE as the sign that the first answer has been shown.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof StatisticsFragment) {
                View view = f.getView();
                AppDriver.waitFor(() -> view.findViewById(R.id.view).getVisibility() == View.VISIBLE);
                return view;
            }
        }
        // Reached only when clicking the tab left no StatisticsFragment in the activity's fragment
        // manager.
        throw new AssertionError("no statistics fragment");
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Store name, contact, phone, then totals: served, good, bad, waiting. */
    private static String[] figures(View view) {
        // The order must match the expected arrays: the entries at indexes 3 to 6 are the served,
        // good, bad and waiting totals.
        return new String[]{text(view, R.id.mStoreNameTv), text(view, R.id.mStoreContactsTv),
                text(view, R.id.mStorePhoneTv), text(view, R.id.mTotalRepairTv),
                text(view, R.id.mHighEvaluateTv), text(view, R.id.mLowEvaluateTv),
                text(view, R.id.mNotEvaluateTv)};
    }

    private static View monthRow(View view, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which would
        // throw here; the month test runs on a 1200dp-high screen so that rows 0 and 1 have
        // holders.
        return ((RecyclerView) view.findViewById(R.id.mMonthRv)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The counts of an open month row (served, good, bad, waiting), or null when it is closed. */
    private static String[] month(View view, int position) {
        View row = monthRow(view, position);
        // Whether a row is open is judged only by the visibility of mChildLayout, not by whether
        // its counts are filled.
        if (row.findViewById(R.id.mChildLayout).getVisibility() != View.VISIBLE) {
            return null;
        }
        return new String[]{text(row, R.id.mTotalRepairTv), text(row, R.id.mHighEvaluateTv),
                text(row, R.id.mLowEvaluateTv), text(row, R.id.mNotEvaluateTv)};
    }

    @Test
    public void dealerSeesTheFirstStoreAndPicksTheSecondOnTheWheel() {
        View view = statistics(AppDriver.DEALER_PHONE, AppDriver.DEALER_PASSWORD);
        // A dealer gets the picker icon beside the store name; for a store account the same view
        // is GONE.
        assertEquals(View.VISIBLE, view.findViewById(R.id.mStoreNameImg).getVisibility());
        assertArrayEquals(new String[]{"西湖服务站", "张师傅", "13900000011", "14", "6", "3", "5"}, figures(view));

        AppDriver.click(view.findViewById(R.id.mStoreNameTv));
        WheelDialog wheel = (WheelDialog) ShadowDialog.getLatestDialog();
        ListView rows = wheel.findViewById(R.id.identifyWheel);
        rows.performItemClick(null, 2, 2); // the second store, below the wheel's padding row
        AppDriver.click(wheel.findViewById(R.id.confirmBtn));
        // Waiting for the total to go from 14 to 9 shows that the second store's answer has been
        // applied before all seven figures are compared.
        AppDriver.waitFor(() -> text(view, R.id.mTotalRepairTv).equals("9"));
        assertArrayEquals(new String[]{"滨江服务站", "李师傅", "13900000012", "9", "4", "2", "3"}, figures(view));
    }

    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void storeSeesItsOwnFiguresAndAMonthIsFetchedOnce() {
        View view = statistics(AppDriver.STORE_PHONE, AppDriver.STORE_PASSWORD);
        assertEquals(View.GONE, view.findViewById(R.id.mStoreNameImg).getVisibility());
        assertArrayEquals(new String[]{"西湖服务站", "张师傅", "13900000011", "14", "6", "3", "5"}, figures(view));
        // the current month is open with the counts of the same answer, the month before closed
        assertArrayEquals(new String[]{"4", "1", "1", "2"}, month(view, 0));
        assertNull(month(view, 1));

        // Each click on the month title toggles the row: the first click opens it and fetches the
        // counts, and the second closes it.
        AppDriver.click(monthRow(view, 1).findViewById(R.id.mMonthTv));
        AppDriver.waitFor(() -> month(view, 1) != null);
        assertArrayEquals(new String[]{"2", "1", "0", "1"}, month(view, 1));
        AppDriver.click(monthRow(view, 1).findViewById(R.id.mMonthTv));
        assertNull(month(view, 1));
        // opened again without the backend: the figures fetched before
        backend.stop();
        backend = null;
        // There is no waitFor here, so the kept counts must be shown as soon as the click is
        // handled, with no request.
        AppDriver.click(monthRow(view, 1).findViewById(R.id.mMonthTv));
        assertArrayEquals(new String[]{"2", "1", "0", "1"}, month(view, 1));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void chartShowsTheLastSixMonthsOldestFirstWithZeroForMonthsLeftOut() throws Exception {
        View view = statistics(AppDriver.DEALER_PHONE, AppDriver.DEALER_PASSWORD);
        AppDriver.click(view.findViewById(R.id.mChartImg));
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof HighEvaluateDialog);
        Dialog chart = ShadowDialog.getLatestDialog();
        assertTrue(chart.isShowing());
        // The points are read from the dialog's private field by reflection, so renaming
        // mValueList breaks this test.
        Field values = HighEvaluateDialog.class.getDeclaredField("mValueList");
        values.setAccessible(true);
        List<Entry> points = (List<Entry>) values.get(chart);
        // store 11, five months ago to now: no evaluations four months ago
        float[] rates = {100, 0, 50, 50, 100, 50};
        assertEquals(6, points.size());
        for (int i = 0; i < 6; i++) {
            // x must be exactly the index from 0 (oldest) to 5 (current month), and y the expected
            // rate, with a delta of 0.
            assertEquals(i, points.get(i).getX(), 0f);
            assertEquals(rates[i], points.get(i).getY(), 0f);
        }
    }

    @Test
    public void phoneRowAsksForThePermissionThenDialsTheStore() {
        View view = statistics(AppDriver.DEALER_PHONE, AppDriver.DEALER_PASSWORD);
        AppDriver.click(view.findViewById(R.id.mPhoneLayout));
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, asked.requestedPermissions);
        // The permission request is also seen as a started activity with this action, ahead of the
        // dial intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", AppDriver.nextStarted(home).getAction());

        // the person allows it: the call goes on
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Robolectric does not answer the request itself: the permission is granted in the shadow
        // application and the result is handed to the activity by hand.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = AppDriver.nextStarted(home);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000011", dial.getDataString());
        // With the permission already granted, a second tap dials the same number straight away.
        AppDriver.click(view.findViewById(R.id.mPhoneLayout));
        assertEquals("tel:13900000011", AppDriver.nextStarted(home).getDataString());
    }
}
