/*
 * Pull-to-refresh handler for the favourites list. Pulling down resets to page 1 with
 * productLoaded true, so CollectCallback replaces the list; pulling up sets productLoaded false,
 * so the next page is appended.
 */
package com.zalrimex.fragment;

import android.widget.ListView;

import cn.jiajixin.nuwa.Hack;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CollectRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final FragmentCollect fragment;

    CollectRefreshListener(FragmentCollect fragment) {
        this.fragment = fragment;
        // 引用热修复库的 Hack 类
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.productPage = 1;
        fragment.productLoaded = true;
        fragment.loadProducts();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.productLoaded = false;
        // Fewer than 10 loaded items stops paging. With 7 items the indicator just closes; with 10
        // or more, productPage goes up and another request starts.
        if (fragment.productList == null || fragment.productList.size() < 10) {
            fragment.productListView.onRefreshComplete();
            return;
        }
        ++fragment.productPage;
        fragment.loadProducts();
    }
}
