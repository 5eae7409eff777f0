/*
 * Pull-to-refresh handler for the cookbook list, using the same paging scheme as favourites.
 * Pull-down sets cookbookPage to 1 and cookbookLoaded true, so the callback replaces the items;
 * pull-up sets cookbookLoaded false, so they are appended.
 */
package com.zalrimex.fragment;

import android.widget.ListView;

import cn.jiajixin.nuwa.Hack;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CookTopicRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final FragmentCollect fragment;

    CookTopicRefreshListener(FragmentCollect fragment) {
        this.fragment = fragment;
        // 引用热修复库的 Hack 类
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.cookbookPage = 1;
        fragment.cookbookLoaded = true;
        fragment.loadCookbooks();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.cookbookLoaded = false;
        // With fewer than 10 loaded items, pulling up only closes the indicator. From 10 on,
        // cookbookPage increments, for example from 1 to 2, before the request is sent.
        if (fragment.cookbookList == null || fragment.cookbookList.size() < 10) {
            fragment.cookbookListView.onRefreshComplete();
            return;
        }
        ++fragment.cookbookPage;
        fragment.loadCookbooks();
    }
}
