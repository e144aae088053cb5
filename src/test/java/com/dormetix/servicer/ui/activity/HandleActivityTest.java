/*
 * Exercises the order detail screen that the store opens from its list of untreated orders. setUp
 * logs in as the store and waits until the list holds ten rows. open() taps a row, follows the
 * started activity and waits until the detail's phone matches that row's phone. Finishing and
 * cancelling both go through an input dialog. Each result is checked by reading the order back
 * from the backend replacement over HTTP, using the token saved at login. The calling test feeds
 * the permission result in by hand, first a refusal and then a grant.
 */
package com.dormetix.servicer.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormetix.servicer.AppDriver;
import com.dormetix.servicer.R;
import com.dormetix.servicer.util.PrefUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.ninegrid.NineGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import dealerbackend.DealerBackend;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Handling an untreated order from the store's list. */
@RunWith(RobolectricTestRunner.class)
public class HandleActivityTest {

    private DealerBackend backend;
    /**
     * The home screen after login. The token saved then authorises the requests in order().
     */
    private HomeActivity home;
    /**
     * The untreated list is found through the total label: that label's parent also holds the
     * list, whose swipe target is the recycler.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        backend = AppDriver.startBackend();
        home = AppDriver.loginFromSplash(AppDriver.STORE_PHONE, AppDriver.STORE_PASSWORD);
        list = ((View) home.findViewById(R.id.mTotalTv).getParent()).findViewById(R.id.swipe_target);
        // The tests address rows by position, so the full ten rows must be there before any row is
        // read.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @After
    public void tearDown() {
        AppDriver.stop(backend);
    }

    @Test
    public void finishingWithARemarkFinishesTheOrderRemovesItsRowAndCloses() throws IOException {
        // row 1 is order 1004, with three issue images
        HandleActivity handle = open(1);
        assertEquals("DX-200 轿车", text(handle, R.id.mModelTv));
        assertEquals("CF-豪华版-9179", text(handle, R.id.mNoTv));
        NineGridView grid = handle.findViewById(R.id.mNineGridView);
        // The grid has one child per issue image.
        assertEquals(3, grid.getChildCount());
        // Images load asynchronously, so the last child's drawable is polled rather than asserted
        // at once.
        AppDriver.waitFor(() -> ((ImageView) grid.getChildAt(2)).getDrawable() != null);

        AppDriver.click(handle.findViewById(R.id.mFinishBtn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.inputEt)).setText("已更换减震器");
        AppDriver.click(dialog.findViewById(R.id.okTv));
        // The screen finishes only after the backend has taken the finish request.
        AppDriver.waitFor(handle::isFinishing);

        JsonObject order = order(1004);
        // The backend now stores state "4" for this order, while the cancelling test expects "3"
        // after a cancel.
        assertEquals("4", order.get("state").getAsString());
        assertEquals("已更换减震器", order.get("serverDescribe").getAsString());
        // the handled row is gone, its neighbours stay
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("15698935572", rowPhone(0));
        assertEquals("13239701014", rowPhone(1));
    }

    @Test
    public void cancellingNeedsAReason() throws IOException {
        HandleActivity handle = open(0);
        AppDriver.click(handle.findViewById(R.id.mCancelBtn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText reason = dialog.findViewById(R.id.inputEt);
        // A reason of only spaces counts as empty: a toast appears and the dialog stays open.
        reason.setText("  ");
        AppDriver.click(dialog.findViewById(R.id.okTv));
        assertEquals("请填写取消原因", toast());
        assertTrue(dialog.isShowing());
        // Nothing was logged under the request tag, so the blank reason sent nothing to the
        // backend.
        assertTrue(ShadowLog.getLogsForTag("request").isEmpty());

        reason.setText("客户改约");
        AppDriver.click(dialog.findViewById(R.id.okTv));
        AppDriver.waitFor(handle::isFinishing);
        // Row 0 is order 1001, which the cancel marks with state "3" and the typed reason.
        assertEquals("3", order(1001).get("state").getAsString());
        assertEquals("客户改约", order(1001).get("serverDescribe").getAsString());
    }

    @Test
    public void callingAsksForThePermissionThenDialsTheOrderPhone() {
        HandleActivity handle = open(2);
        ShadowActivity shadow = shadowOf(handle);
        AppDriver.click(handle.findViewById(R.id.mCallLayout));
        // The first tap asks for the call permission rather than dialling straight away.
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        assertNotEquals(Intent.ACTION_DIAL, AppDriver.nextStarted(handle).getAction());

        // the person refuses: the dialer needs no permission and opens all the same
        handle.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // Even after a refusal the screen starts an intent with the order's phone, since a dialer
        // needs no permission.
        assertEquals("tel:13239701014", AppDriver.nextStarted(handle).getDataString());
        // This intent is taken off the queue only to empty it, so the intent read after the grant
        // is the dial.
        AppDriver.nextStarted(handle); // under it, the settings dialog that a refusal without a rationale brings

        // the person allows it: the call goes on
        shadowOf(handle.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        handle.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = AppDriver.nextStarted(handle);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13239701014", dial.getDataString());

        // With the permission now held, a second tap dials at once.
        AppDriver.click(handle.findViewById(R.id.mCallLayout));
        assertEquals("tel:13239701014", AppDriver.nextStarted(handle).getDataString());
    }

    /** Taps a row of the untreated list and waits for the order's detail. */
    private HandleActivity open(int position) {
        // The row's phone is read before the tap, so the detail that loads later can be matched to
        // it.
        String phone = rowPhone(position);
        AppDriver.click(list.findViewHolderForAdapterPosition(position).itemView);
        HandleActivity handle = AppDriver.follow(home);
        // The detail fills in from the backend after launch, and a matching phone shows the right
        // order loaded.
        AppDriver.waitFor(() -> phone.equals(text(handle, R.id.mPhoneTv)));
        assertFalse(text(handle, R.id.mTimeTv).isEmpty());
        return handle;
    }

    private String rowPhone(int position) {
        // Scrolling plus a short idle lays the row out. findViewHolderForAdapterPosition returns
        // null for a row that is not laid out.
        list.scrollToPosition(position);
        AppDriver.idleFor(100);
        return text(list.findViewHolderForAdapterPosition(position).itemView, R.id.mPhoneTv);
    }

    private static String text(Object parent, int id) {
        // Takes either a view or an activity, so list rows and screens share one reader.
        View view = parent instanceof View ? ((View) parent).findViewById(id)
                : ((android.app.Activity) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_content))
                .getText().toString();
    }

    /** The order as the backend replacement holds it now. */
    private JsonObject order(int id) throws IOException {
        // The Authorization header carries the token exactly as the app saved it at login.
        Request request = new Request.Builder()
                .url(backend.getBaseUrl() + "challenger/appDealer/repairDetail/" + id)
                .header("Authorization", PrefUtil.getString(home, "token", "")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The detail answer wraps the order in a data object, and only that object is
            // returned. try-with-resources closes the response.
            return new JsonParser().parse(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }
}
