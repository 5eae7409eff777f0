/*
 * Starts a new LoadMoreThread with the activity's loadMoreCallback each time the order list asks
 * for more, and ignores refresh requests.
 */
package com.zalrimex.activity;

import com.zalrimex.views.DragListViewListener;

class OrderFormLoadMoreListener implements DragListViewListener {
    final AllOrderFormActivity activity;

    OrderFormLoadMoreListener(AllOrderFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        activity.new LoadMoreThread(activity.loadMoreCallback).start();
    }
}
