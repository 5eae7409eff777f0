/*
 * Turns pull gestures on the often-buy list into page loads. The loaded flag set here tells
 * OftenBuyCallback whether to replace the list or append to it.
 */
package com.zalrimex.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OftenBuyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final FragmentOftenBuy fragment;

    OftenBuyRefreshListener(FragmentOftenBuy oftenBuy) {
        this.fragment = oftenBuy;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 下拉刷新
        fragment.page = 1;
        fragment.loaded = true;
        fragment.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 上拉取更多
        fragment.loaded = false;
        // A further page is requested only when at least 10 items are held; for example, 7 items
        // just ends the refresh with no request.
        if (fragment.productList.size() >= 10) {
            fragment.page = (fragment.page + 1);
            fragment.loadData();
        } else {
            fragment.listView.onRefreshComplete();
        }
    }
}
