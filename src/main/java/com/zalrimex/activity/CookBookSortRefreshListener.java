package com.zalrimex.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CookBookSortRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CookBookSortActivity activity;

    CookBookSortRefreshListener(CookBookSortActivity cookBookSortActivity) {
        this.activity = cookBookSortActivity;
    }

    /**
     * Only b reacts, by loading the next page; a does nothing.
     */
    public void a(PullToRefreshBase<ListView> refreshView) {
    }

    public void b(PullToRefreshBase<ListView> refreshView) {
        this.activity.loadNextPage();
    }
}
