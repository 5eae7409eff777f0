/*
 * Reacts to list scrolling by passing the first visible position to the activity. It requests the
 * next page once the last visible row is near the end, but only while loadState is 1.
 */
package com.zalrimex.page.productList.productList;

import android.widget.AbsListView;

import cn.jiajixin.nuwa.Hack;

class ProductListScrollListener implements AbsListView.OnScrollListener {
    final ActivityProductList activity;

    ProductListScrollListener(ActivityProductList activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.handleListScroll(firstVisibleItem);
        // Load the next page when within three items of the end
        if ((view.getLastVisiblePosition() >= view.getCount() - 3) && (activity.loadState == 1)) {
            activity.loadNextPage();
        }
        // firstVisiblePosition is stored after handleListScroll runs, so during that call it still
        // holds the previous position.
        if (activity.firstVisiblePosition != firstVisibleItem) {
            activity.firstVisiblePosition = firstVisibleItem;
        }
    }
}
