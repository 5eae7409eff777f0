package com.zalrimex.page.sharemoney;

import com.zalrimex.views.DragListViewListener;

/**
 * Pull-up loads the next page of invite details; pull-down refresh is disabled on this list.
 */
class DetailRefreshListener implements DragListViewListener {
	final InvintDetailActivity activity;

	DetailRefreshListener(InvintDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		activity.currentPage += 1;
		activity.loadPage(activity.currentPage);
	}
}
