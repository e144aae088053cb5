/*
 * Robolectric tests cover the service items grid opened from a store's profile. The first test
 * checks the two-column grid of eight items, with the store's selected items in white text against
 * an unselected one. It then toggles items in an order other than the list's, saves, and expects
 * the profile row to list the chosen names in grid order. The second test unselects every item and
 * saves, expecting the screen to stay open with no toast.
 */
package com.dormetix.servicer.ui.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dormetix.servicer.AppDriver;
import com.dormetix.servicer.R;
import com.dormetix.servicer.ui.fragment.ProfileTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import dealerbackend.DealerBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The service items screen, opened from the profile (store 11 has items 1, 2 and 4). */
@RunWith(RobolectricTestRunner.class)
public class ServerItemTest {

    private DealerBackend backend;

    @Before
    public void setUp() {
        backend = AppDriver.startBackend();
    }

    @After
    public void tearDown() {
        AppDriver.stop(backend);
    }

    /** Taps in another order than the list's: the ids are saved in list order. */
    @Test
    public void toggledItemsAreSavedInListOrderAndShownOnTheProfile() {
        HomeActivity home = ProfileTest.openProfile(AppDriver.STORE_PHONE, AppDriver.STORE_PASSWORD);
        AppDriver.click(home.findViewById(R.id.mServerItemLayout));
        ServerItemActivity items = AppDriver.follow(home);
        RecyclerView grid = items.findViewById(R.id.mServerItemRv);
        // getChildCount counts attached item views. All 8 are on screen, so items are addressed by
        // child index.
        AppDriver.waitFor(() -> grid.getChildCount() == 8);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("日常保养\n故障检修\n轮胎更换\n电瓶检测\n空调维修\n钣金喷漆\n道路救援\n整车检测\n", AppDriver.visibleText(grid));
        int white = ContextCompat.getColor(items, R.color.white);
        // The store's items 1, 2 and 4 sit at positions 0, 1 and 3 and show white names, while
        // position 2 keeps the normal text colour.
        int[] selected = {0, 1, 3};
        for (int position : selected) {
            assertEquals(white, name(grid, position).getCurrentTextColor());
        }
        assertEquals(ContextCompat.getColor(items, R.color.text), name(grid, 2).getCurrentTextColor());

        // The net selection after these taps is positions 0, 1, 2 and 7. The saved text follows
        // position order, giving 日常保养,故障检修,轮胎更换,整车检测, not the tap order.
        AppDriver.click(grid.getChildAt(7)); // 整车检测 on
        AppDriver.click(grid.getChildAt(3)); // 电瓶检测 off
        AppDriver.click(grid.getChildAt(2)); // 轮胎更换 on
        AppDriver.click(items.findViewById(R.id.mSaveTv));
        AppDriver.waitFor(items::isFinishing);
        AppDriver.waitFor(() -> ((TextView) home.findViewById(R.id.mServerItemTv)).getText().toString()
                .equals("日常保养,故障检修,轮胎更换,整车检测"));
    }

    @Test
    public void nothingSelectedSendsNothing() {
        HomeActivity home = ProfileTest.openProfile(AppDriver.STORE_PHONE, AppDriver.STORE_PASSWORD);
        AppDriver.click(home.findViewById(R.id.mServerItemLayout));
        ServerItemActivity items = AppDriver.follow(home);
        RecyclerView grid = items.findViewById(R.id.mServerItemRv);
        AppDriver.waitFor(() -> grid.getChildCount() == 8);
        // Tapping the three selected items leaves nothing selected.
        AppDriver.click(grid.getChildAt(0));
        AppDriver.click(grid.getChildAt(1));
        AppDriver.click(grid.getChildAt(3));
        AppDriver.click(items.findViewById(R.id.mSaveTv));
        assertFalse(items.isFinishing());
        // The count covers the whole test, login included, so no toast at all may have appeared.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /**
     * Returns the name view of a grid child. The child index equals the adapter position only
     * while every item is attached, as it is here.
     */
    private static TextView name(RecyclerView grid, int position) {
        return grid.getChildAt(position).findViewById(R.id.mNameTv);
    }
}
