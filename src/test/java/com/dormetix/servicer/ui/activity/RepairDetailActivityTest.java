/*
 * Robolectric tests open service records from the store's record list and check the detail
 * screen's fields, its evaluation block and the call flow. setUp logs in as the store, switches to
 * the records tab and waits for the first 10 rows. open scrolls a row into view, clicks it and
 * waits until the detail is filled in. Which order sits in which row comes from the backend's
 * data, as the row comments state.
 */
package com.dormetix.servicer.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dormetix.servicer.AppDriver;
import com.dormetix.servicer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import dealerbackend.DealerBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** A service record's detail, opened from the store's records. */
@RunWith(RobolectricTestRunner.class)
public class RepairDetailActivityTest {

    private DealerBackend backend;
    /**
     * home and list are set in setUp and used by open to reach the row and follow the started
     * detail.
     */
    private HomeActivity home;
    private RecyclerView list;

    @Before
    public void setUp() {
        backend = AppDriver.startBackend();
        home = AppDriver.loginFromSplash(AppDriver.STORE_PHONE, AppDriver.STORE_PASSWORD);
        AppDriver.click(home.findViewById(R.id.mServiceRecordRb));
        // swipe_target is looked up inside the view two levels above mAllRb, so the list found is
        // the one on the records page.
        View page = (View) home.findViewById(R.id.mAllRb).getParent().getParent();
        list = page.findViewById(R.id.swipe_target);
        // The first page holds 10 rows, and waiting for that count means the list is bound before
        // any test scrolls it.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @After
    public void tearDown() {
        AppDriver.stop(backend);
    }

    @Test
    public void showsTheRecordWithItsScoreAndEvaluation() {
        // row 2 is order 1028, evaluated with 2 points
        RepairDetailActivity detail = open(2);
        assertEquals("1028", text(detail, R.id.mCodeTv));
        // The time is only checked to be non-empty.
        assertFalse(text(detail, R.id.mTimeTv).isEmpty());
        assertEquals("18350028352", text(detail, R.id.mPhoneTv));
        assertEquals("DX-500 商务车", text(detail, R.id.mModelTv));
        assertEquals("CF-舒适版-0997", text(detail, R.id.mNoTv));
        assertEquals("已调整并复检合格", text(detail, R.id.mDescribeTv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mEvaluateLayout).getVisibility());
        assertEquals("2分", text(detail, R.id.mScoreTv));
        assertEquals("收费说明不清楚", text(detail, R.id.mEvaluateTv));
    }

    @Test
    public void aRecordWaitingForEvaluationHidesTheScore() {
        // row 0 is order 1017, state "4"
        RepairDetailActivity detail = open(0);
        assertEquals("1017", text(detail, R.id.mCodeTv));
        // A record still waiting for evaluation hides the whole evaluation block.
        assertEquals(View.GONE, detail.findViewById(R.id.mEvaluateLayout).getVisibility());
    }

    @Test
    public void callingAsksForThePermissionThenDialsTheRecordPhone() {
        RepairDetailActivity detail = open(2);
        AppDriver.click(detail.findViewById(R.id.mCallLayout));
        // Without the permission, the first tap requests CALL_PHONE, and whatever intent is
        // started next is not a dial.
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        assertNotEquals(Intent.ACTION_DIAL, AppDriver.nextStarted(detail).getAction());

        // After the permission is granted through the application shadow, the same tap dials the
        // record's phone as a tel: URI.
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AppDriver.click(detail.findViewById(R.id.mCallLayout));
        Intent dial = AppDriver.nextStarted(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:18350028352", dial.getDataString());
    }

    private RepairDetailActivity open(int position) {
        // findViewHolderForAdapterPosition returns null for a position with no bound view, so the
        // row is scrolled to and the looper idled before the click.
        list.scrollToPosition(position);
        AppDriver.idleFor(100);
        AppDriver.click(list.findViewHolderForAdapterPosition(position).itemView);
        RepairDetailActivity detail = AppDriver.follow(home);
        // Waits until the code field is filled before any field is read.
        AppDriver.waitFor(() -> !text(detail, R.id.mCodeTv).isEmpty());
        return detail;
    }

    private static String text(RepairDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}
