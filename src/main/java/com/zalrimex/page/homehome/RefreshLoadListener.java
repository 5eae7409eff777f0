/*
 * Reacts to the home list's pull gestures. A refresh reloads the home page and closes the refresh
 * header with the current time, while load-more closes both indicators and turns further load-more
 * off.
 */
package com.zalrimex.page.homehome;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.chunbomall.R;
import com.zalrimex.util.CB_Util;
import com.zalrimex.views.DragListViewListener;

/**
 * Listener for drag listview refresh/load more events on Fragment_HomeHome.
 */
class RefreshLoadListener implements DragListViewListener {
    final Fragment_HomeHome homeFragment;

    RefreshLoadListener(Fragment_HomeHome homeFragment) {
        this.homeFragment = homeFragment;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onRefresh() {
        // The header is stopped right after loadHome returns, and only when the list exists and
        // CB_Util.isNull does not reject the value from getCurrentTime.
        homeFragment.loadHome();
        String refreshTime = Fragment_HomeHome.getCurrentTime();
        if (homeFragment.listView != null && !CB_Util.isNull(refreshTime)) {
            homeFragment.listView.stopRefresh();
            homeFragment.listView.setRefreshTime(refreshTime);
        }
    }

    @Override
    public void onLoadMore() {
        if (homeFragment.listView != null) {
            homeFragment.adapter.notifyDataSetChanged();
            // Pull-to-load is disabled on the first load-more, and nothing in this listener
            // enables it again.
            homeFragment.listView.setPullLoadEnable(false);
            homeFragment.listView.stopLoadMore();
            homeFragment.listView.stopRefresh();
            homeFragment.listView.setRefreshTime(homeFragment.getActivity().getString(R.string.home_fragmen_just));
        }
    }
}
