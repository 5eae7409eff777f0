package com.zalrimex.views;

/**
 * Pull-to-refresh and load-more events of DragListView.
 */
public interface DragListViewListener {
    void onRefresh();

    void onLoadMore();
}
