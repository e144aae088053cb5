/*
 * Robolectric tests cover the store's service records, the second page of the home pager. setUp
 * logs in as the store, opens the records tab and waits for the first 10 rows. The tests check row
 * labels, star bars and evaluation text, the detail intent, the link between pager and tab radio
 * buttons, and the request each filter sends. They also check load-more and refresh paging.
 * Request parameters are read back from the fragment's log under tag ServiceRecordFragment, so
 * sent always reflects the latest logged request.
 */
package com.dormetix.servicer.ui.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dormetix.servicer.AppDriver;
import com.dormetix.servicer.R;
import com.dormetix.servicer.ui.activity.HomeActivity;
import com.dormetix.servicer.ui.activity.RepairDetailActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.TreeSet;

import dealerbackend.DealerBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The store's service records (RepairFragment page 1). */
@RunWith(RobolectricTestRunner.class)
public class ServiceRecordFragmentTest {

    private DealerBackend backend;
    private HomeActivity home;
    /**
     * page is the records page view found through mAllRb, and list is the RecyclerView inside it.
     * Both are shared by the helpers.
     */
    private View page;
    private RecyclerView list;

    @Before
    public void setUp() {
        backend = AppDriver.startBackend();
        home = AppDriver.loginFromSplash(AppDriver.STORE_PHONE, AppDriver.STORE_PASSWORD);
        AppDriver.click(home.findViewById(R.id.mServiceRecordRb));
        page = (View) home.findViewById(R.id.mAllRb).getParent().getParent();
        list = page.findViewById(R.id.swipe_target);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @After
    public void tearDown() {
        AppDriver.stop(backend);
    }

    @Test
    public void showsTheRecordsWithTheirRatingsAndARowOpensTheDetail() {
        ViewPager pager = home.findViewById(R.id.mViewPager);
        // Index 1 shows the records page is the pager's second page.
        assertEquals(1, pager.getCurrentItem());
        // newest first: 1017 (waiting), 1018 (waiting), 1028 (bad), 1022 (good)
        assertEquals("待评价", label(0));
        // Waiting rows hide the star bar. Rated rows show it, with the evaluation text prefixed by
        // 评价:.
        assertEquals(View.GONE, row(0).findViewById(R.id.starBar).getVisibility());
        assertEquals("差评", label(2));
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.starBar).getVisibility());
        assertEquals("评价:收费说明不清楚", text(row(2), R.id.mDescribeTv));
        assertEquals("好评", label(3));

        AppDriver.click(row(2));
        Intent intent = AppDriver.nextStarted(home);
        assertEquals(RepairDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The clicked row's order id, 1028, is passed as the "id" extra.
        assertEquals(1028, intent.getIntExtra("id", 0));

        // swiping the pager back moves the radio buttons with it
        pager.setCurrentItem(0);
        assertTrue(((RadioButton) home.findViewById(R.id.mUntreatedRb)).isChecked());
        assertFalse(((RadioButton) home.findViewById(R.id.mServiceRecordRb)).isChecked());
    }

    @Test
    public void filtersSendTheirStateAndEvaluateState() {
        // For example, the good filter sends state 1 and evaluateState 1 and gets 6 rows, and the
        // bad filter sends state 1 and evaluateState 2 and gets 3 rows. The waiting filter sends
        // state 4 without evaluateState and gets 5 rows. The all filter sends state 1 without
        // evaluateState and gets 10 rows again.
        filter(R.id.mHighRb, 6);
        // A TreeSet sorts the keys, so the comparison does not depend on the JSON field order.
        assertEquals("[evaluateState, page, pageSize, state]", new TreeSet<>(sent().keySet()).toString());
        assertEquals(1, sent().get("state").getAsInt());
        assertEquals(1, sent().get("evaluateState").getAsInt());
        assertAllLabels("好评");

        filter(R.id.mLowRb, 3);
        assertEquals(1, sent().get("state").getAsInt());
        assertEquals(2, sent().get("evaluateState").getAsInt());
        assertAllLabels("差评");

        filter(R.id.mUnEvaluateRb, 5);
        assertEquals("[page, pageSize, state]", new TreeSet<>(sent().keySet()).toString());
        assertEquals(4, sent().get("state").getAsInt());
        assertAllLabels("待评价");
        // reused rows keep no evaluation of the orders shown before
        for (int i = 0; i < 5; i++) {
            assertEquals("row " + i, "", text(row(i), R.id.mDescribeTv));
        }

        filter(R.id.mAllRb, 10);
        assertEquals("[page, pageSize, state]", new TreeSet<>(sent().keySet()).toString());
        assertEquals(1, sent().get("state").getAsInt());
    }

    @Test
    public void loadMoreAppendsUntilThePagesRunOutAndRefreshStartsAgain() {
        View layout = page.findViewById(R.id.swipeToLoadLayout);
        // Scrolls to the last of the 10 rows so the upward drag on the layout triggers load more.
        list.scrollToPosition(9);
        AppDriver.idleFor(100);
        // a load more that fails stops its indicator, and the next one asks for the same page
        System.setProperty("servicer.baseUrl", "http://127.0.0.1:1/");
        int toasts = ShadowToast.shownToastCount();
        drag(layout, -200);
        AppDriver.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        System.setProperty("servicer.baseUrl", backend.getBaseUrl());
        drag(layout, -200);
        // Page 2 adds 4 rows, 14 in all, and the log shows page 2 was asked for again after the
        // failed attempt.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 14);
        assertEquals(2, sent().get("page").getAsInt());

        // The log count is taken before dragging at the end of the 14 rows. No new request may be
        // logged, because the pages have run out.
        int count = ShadowLog.getLogsForTag("ServiceRecordFragment").size();
        list.scrollToPosition(13);
        AppDriver.idleFor(100);
        drag(list, -200);
        AppDriver.idleFor(500);
        assertEquals(count, ShadowLog.getLogsForTag("ServiceRecordFragment").size());

        list.scrollToPosition(0);
        AppDriver.idleFor(100);
        // Pulling down from the top refreshes: page 1 is requested and the list is replaced by 10
        // rows, not appended to.
        drag(layout, 200);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(1, sent().get("page").getAsInt());
    }

    private void filter(int button, int rows) {
        // Waiting for the expected row count is the sign that the filter's results have been
        // bound.
        AppDriver.click(page.findViewById(button));
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == rows);
    }

    private void assertAllLabels(String label) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            assertEquals(label, label(i));
        }
    }

    private View row(int position) {
        // The row is scrolled into view and the looper idled first, since an unbound position has
        // no view holder.
        list.scrollToPosition(position);
        AppDriver.idleFor(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String label(int position) {
        return text(row(position), R.id.mEvaluateTv);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A finger moving by dy from the middle of the view (negative: up). */
    private static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        // Four events are sent 10 ms apart: down at the centre, moves to a tenth and to half of
        // dy, then up at dy. For a height of 1000 and dy of -200, that gives y values of 500, 480,
        // 400 and 300.
        float[] ys = {y, y + dy / 10, y + dy / 2, y + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 10, actions[i], x, ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        // Idles briefly so work posted by the gesture runs before the caller checks.
        AppDriver.idleFor(10);
    }

    /** The request the records page sent last, as it logs it. */
    private static JsonObject sent() {
        List<ShadowLog.LogItem> all = ShadowLog.getLogsForTag("ServiceRecordFragment");
        // Parses the message of the last entry logged under the tag. It throws if nothing has been
        // logged yet.
        return new JsonParser().parse(all.get(all.size() - 1).msg).getAsJsonObject();
    }
}
