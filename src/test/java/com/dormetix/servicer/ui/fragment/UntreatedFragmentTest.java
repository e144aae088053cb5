/*
 * Robolectric tests of the store's untreated-orders page, found as a child of RepairFragment, run
 * against a DealerBackend started for each test. setUp logs in as the store and waits until the
 * list has rows. Requests are not checked at the backend but through the fragment's own log lines
 * under the tag "UntreatedFragment": sent() parses the last one as JSON, and sentKeys() lists its
 * keys sorted, so the tests check exactly which fields went out. drag() sends synthetic touches to
 * trigger load-more, pickFirstOfMonth() drives the date picker's NumberPickers, and counts are
 * compared through the page's total text.
 */
package com.dormetix.servicer.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dormetix.servicer.AppDriver;
import com.dormetix.servicer.R;
import com.dormetix.servicer.ui.activity.HandleActivity;
import com.dormetix.servicer.ui.activity.HomeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import dealerbackend.DealerBackend;

import static org.junit.Assert.assertEquals;

/** The store's untreated orders (RepairFragment page 0). */
@RunWith(RobolectricTestRunner.class)
public class UntreatedFragmentTest {

    private DealerBackend backend;
    private HomeActivity home;
    /**
     * The fragment's root view, which holds the filter fields, the total text and the swipe
     * layout.
     */
    private View page;
    private RecyclerView list;

    @Before
    public void setUp() {
        backend = AppDriver.startBackend();
        home = AppDriver.loginFromSplash(AppDriver.STORE_PHONE, AppDriver.STORE_PASSWORD);
        page = untreated(home).getView();
        list = page.findViewById(R.id.swipe_target);
        // Each test starts only once the first answer has filled the adapter.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() > 0);
    }

    @After
    public void tearDown() {
        AppDriver.stop(backend);
    }

    @Test
    public void showsTheFirstPageWithTheCountAndARowOpensHandle() {
        assertEquals("14个未处理", text(R.id.mTotalTv));
        // The total text counts all 14 orders, while only the first page of 10 rows is in the
        // adapter.
        assertEquals(10, list.getAdapter().getItemCount());
        // newest first: 1001, 1004, 1003, ...
        assertEquals("13239701014", rowPhone(2));

        // The started intent carries the row's order id and its adapter position: row 2 gives id
        // 1003 and pos 2.
        AppDriver.click(list.findViewHolderForAdapterPosition(2).itemView);
        Intent intent = AppDriver.nextStarted(home);
        assertEquals(HandleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1003, intent.getIntExtra("id", 0));
        assertEquals(2, intent.getIntExtra("pos", -1));
    }

    @Test
    public void filtersAreSentOnlyWhenFilledAndRefreshClearsThem() {
        // An untouched form sends only the paging fields and the state.
        assertEquals("[page, pageSize, state]", sentKeys());

        ((EditText) page.findViewById(R.id.mPhoneEt)).setText("15698935572");
        search("1个未处理");
        assertEquals("[page, pageSize, state, telephone]", sentKeys());
        assertEquals("15698935572", sent().get("telephone").getAsString());

        // from the first of this month: the six orders of this month
        ((EditText) page.findViewById(R.id.mPhoneEt)).setText("");
        pickFirstOfMonth(R.id.mStartTv);
        search("6个未处理");
        assertEquals("[page, pageSize, searchBgnTime, state]", sentKeys());
        assertEquals(text(R.id.mStartTv), sent().get("searchBgnTime").getAsString());

        ((EditText) page.findViewById(R.id.mPhoneEt)).setText("1");
        // onRefresh is called directly rather than by a pull; it must reset both filters, so the
        // "1" typed before it is not sent.
        untreated(home).onRefresh();
        AppDriver.waitFor(() -> "14个未处理".equals(text(R.id.mTotalTv)));
        assertEquals("[page, pageSize, state]", sentKeys());
        assertEquals("开始日期", text(R.id.mStartTv));
        assertEquals("", text(R.id.mPhoneEt));

        // up to the first of this month: the eight older ones
        pickFirstOfMonth(R.id.mEndTv);
        search("8个未处理");
        assertEquals("[page, pageSize, searchEndTime, state]", sentKeys());
        assertEquals(text(R.id.mEndTv), sent().get("searchEndTime").getAsString());
    }

    @Test
    public void loadMoreAppendsPagesUntilTheyRunOutAndSearchStartsAgain() {
        // the swipe layout's pull at the bottom, which fails once and is then asked again
        toBottom();
        // The test relies on the app reading servicer.baseUrl when it sends; nothing listens on
        // port 1 of the loopback address, so the first load-more fails with a toast and the second
        // one, against the real URL, must still go out.
        System.setProperty("servicer.baseUrl", "http://127.0.0.1:1/");
        int toasts = ShadowToast.shownToastCount();
        drag(page.findViewById(R.id.swipeToLoadLayout));
        AppDriver.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        System.setProperty("servicer.baseUrl", backend.getBaseUrl());
        drag(page.findViewById(R.id.swipeToLoadLayout));
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 14);
        // The second page brings the 4 remaining rows, 10 + 4 = 14.
        assertEquals(2, sent().get("page").getAsInt());
        assertEquals("13707076898", rowPhone(13));

        // A search starts again from page 1, with 10 rows.
        AppDriver.click(page.findViewById(R.id.mSearchBtn));
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(1, sent().get("page").getAsInt());

        // the list's own drag at the bottom (its scroll listener)
        toBottom();
        drag(list);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 14);

        // no third page: nothing more is sent
        int count = requests().size();
        // All 14 of 14 rows are loaded, so a drag must log no new request even after 500 ms of
        // idling.
        toBottom();
        drag(page.findViewById(R.id.swipeToLoadLayout));
        AppDriver.idleFor(500);
        assertEquals(count, requests().size());
        assertEquals(14, list.getAdapter().getItemCount());
    }

    /**
     * Static and package-private so that other tests in the package can use it; it searches
     * RepairFragment's child fragment manager, not the activity's.
     */
    static UntreatedFragment untreated(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof RepairFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof UntreatedFragment) {
                        return (UntreatedFragment) child;
                    }
                }
            }
        }
        throw new AssertionError("no untreated page");
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private String rowPhone(int position) {
        // The row is scrolled in and layout is given 100 ms, because a row off screen has no view
        // holder.
        list.scrollToPosition(position);
        AppDriver.idleFor(100);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.mPhoneTv)).getText().toString();
    }

    private void search(String count) {
        AppDriver.click(page.findViewById(R.id.mSearchBtn));
        AppDriver.waitFor(() -> count.equals(text(R.id.mTotalTv)));
    }

    /** Opens the time picker from the date field and confirms the first of this month, 00:00. */
    private void pickFirstOfMonth(int field) {
        AppDriver.click(page.findViewById(field));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), wheels);
        // year, month, day, hour, minute
        wheels.get(2).setValue(1);
        wheels.get(3).setValue(0);
        wheels.get(4).setValue(0);
        View confirm = null;
        for (View v : picker.getWindow().getDecorView().getTouchables()) {
            // The last touchable whose text is "确定" wins; if none matches, click gets null.
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                confirm = v;
            }
        }
        AppDriver.click(confirm);
    }

    /**
     * Depth-first walk that does not look inside a NumberPicker.
     */
    private static void collect(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private void toBottom() {
        // Scrolls to the last adapter position so that a following drag happens at the bottom of
        // the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.idleFor(100);
    }

    /** A finger pulling up from the middle of the view. */
    private static void drag(View view) {
        // Four events 10 ms apart from the view's middle: down, then moves 20 and 120 px up, then
        // up at 200 px, so a load-more pull sees an upward drag.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        float[] ys = {y, y - 20, y - 120, y - 200};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 10, actions[i], x, ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        // Gives the handlers that the touches posted a chance to run.
        AppDriver.idleFor(10);
    }

    private static List<String> requests() {
        List<String> out = new ArrayList<>();
        // Each message logged under the tag is taken as one sent request, oldest first.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UntreatedFragment")) {
            out.add(item.msg);
        }
        return out;
    }

    private static String sentKeys() {
        return new TreeSet<>(sent().keySet()).toString();
    }

    /** The request the untreated page sent last, as it logs it. */
    private static JsonObject sent() {
        List<String> all = requests();
        // An empty log makes this throw IndexOutOfBoundsException, which is why setUp first waits
        // for rows.
        return new JsonParser().parse(all.get(all.size() - 1)).getAsJsonObject();
    }
}
