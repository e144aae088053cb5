// Stand-in for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout), which no registry serves.
package com.aspsine.swipetoloadlayout;

/** Told when the layout starts refreshing. */
public interface OnRefreshListener {
    void onRefresh();
}
