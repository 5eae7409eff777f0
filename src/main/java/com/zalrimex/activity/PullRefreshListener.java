/*
 * Pull-to-refresh listener for MessageCategoryActivity's ListView: pulling up loads the next page
 * through loadMore, and pulling down does nothing.
 */
package com.zalrimex.activity;

import android.widget.ListView;

import cn.jiajixin.nuwa.Hack;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MessageCategoryActivity activity;

    PullRefreshListener(MessageCategoryActivity messageCategoryActivity) {
        this.activity = messageCategoryActivity;
        // Nuwa hotfix marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Each pull-up calls loadMore once; nothing here prevents a repeat while a load is
        // running.
        this.activity.loadMore();
    }
}
