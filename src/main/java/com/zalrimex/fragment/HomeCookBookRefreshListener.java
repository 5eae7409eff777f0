/*
 * Maps pull gestures on the cookbook scroll view to loads. Pulling down re-runs the fragment's
 * initData, and pulling up loads more of the cookbook list through loadCookbookList.
 */
package com.zalrimex.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HomeCookBookRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    final HomeCookBookFragment fragment;

    HomeCookBookRefreshListener(HomeCookBookFragment homeCookBookFragment) {
        this.fragment = homeCookBookFragment;
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ScrollView> refreshView) {
        fragment.initData();
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ScrollView> refreshView) {
        fragment.loadCookbookList();
    }
}
