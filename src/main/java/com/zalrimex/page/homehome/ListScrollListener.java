/*
 * Bridges the home list's scroll events to the fragment. Every onScroll passes the first visible
 * position to applyScrollProgress. When scrolling comes to rest, a reading progress and the big
 * data of one visible content item are reported through BigData.
 */
package com.zalrimex.page.homehome;

import android.widget.AbsListView;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.util.BigData;
import com.zalrimex.util.CB_Util;

/**
 * Listener for home listview scroll state changes.
 * Reports the scroll progress with big data when scrolling stops.
 */
class ListScrollListener implements AbsListView.OnScrollListener {
    final Fragment_HomeHome homeFragment;

    ListScrollListener(Fragment_HomeHome homeFragment) {
        this.homeFragment = homeFragment;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 0 is AbsListView.SCROLL_STATE_IDLE, so reporting happens only once the list has stopped.
        if (scrollState != 0) {
            return;
        }
        try {
            int visibleIndex = view.getFirstVisiblePosition();
            float progress;
            float totalItems = view.getCount();
            // Past the halfway point, the last visible position is measured against count minus
            // one. For example, 20 rows with first visible 12 and last visible 17 give 17 / 19 ≈
            // 0.89, while first visible 3 gives 3 / 20 = 0.15.
            if (visibleIndex > totalItems / 2f) {
                visibleIndex = view.getLastVisiblePosition();
                totalItems -= 1;
            }
            progress = visibleIndex / totalItems;
            // Caps the fraction at 0.99, so a list resting at its end still reports below 1.
            if (progress > 0.99) {
                progress = 0.99f;
            }
            String progressStr = homeFragment.priceFormat.format(progress);
            // The item comes from the last visible position minus one, clamped to the final index
            // of contentItems.
            int itemIndex = view.getLastVisiblePosition() - 1;
            if (itemIndex >= homeFragment.contentItems.size()) {
                itemIndex = homeFragment.contentItems.size() - 1;
            }
            String bigData = homeFragment.contentItems.get(itemIndex).getBigData();
            if (bigData == null) {
                bigData = "";
            }
            BigData.getInstance().addData("1", "6=" + progressStr, "6", "6=" + bigData);
        } catch (Exception e) {
            CB_Util.showException(e);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        homeFragment.applyScrollProgress(firstVisibleItem);
    }
}
