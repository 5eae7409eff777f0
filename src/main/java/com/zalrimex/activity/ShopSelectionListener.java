/*
 * Page-load listener for MainActivity. On success it stores the next page URL, marks loading
 * finished and loads that next page. On failure it only marks loading finished.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.listener.PageLoadListener;

class ShopSelectionListener implements PageLoadListener {
    final MainActivity activity;

    ShopSelectionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
        // Nuwa hotfix marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void loadNextPage(String url) {
        this.activity.nextPageUrl = url;
        // loadFinished is set before loadNextPage runs, so that call already sees loading as done.
        this.activity.loadFinished = true;
        this.activity.loadNextPage();
    }

    @Override
    public void onLoadFailed(String url) {
        this.activity.loadFinished = true;
    }
}
