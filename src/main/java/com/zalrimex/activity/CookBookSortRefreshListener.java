/*
 * Connects the pull-to-refresh ListView of CookBookSortActivity to its paging by calling
 * loadNextPage on each pull-up.
 */
package com.zalrimex.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CookBookSortRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CookBookSortActivity activity;

    CookBookSortRefreshListener(CookBookSortActivity cookBookSortActivity) {
        this.activity = cookBookSortActivity;
    }

    /**
     * Only pulling up reacts, by loading the next page.
     */
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.loadNextPage();
    }
}
