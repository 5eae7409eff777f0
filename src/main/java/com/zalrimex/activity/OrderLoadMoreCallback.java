/*
 * Receives a further page as status "1" with JSON text, or "0" with an error message, from
 * OrderLoadMoreResponseHandler. It appends the parsed orders to the shared list.
 */
package com.zalrimex.activity;

import com.zalrimex.bean.AllOrderFormBean;
import com.zalrimex.util.PromptUtil;

/**
 * Appends a further order page; an empty page ends the paging.
 */
class OrderLoadMoreCallback implements AllOrderFormActivity.ResultCallback {
	final AllOrderFormActivity activity;

	OrderLoadMoreCallback(AllOrderFormActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String status, String data) {
		// The load-more footer is stopped first, so it ends on every path, including failure.
		activity.dragListView.stopLoadMore();
		if (!"1".equals(status)) {
			PromptUtil.netFail(activity.getApplicationContext());
			return;
		}
		AllOrderFormBean bean = activity.gson.fromJson(data, AllOrderFormBean.class);
		if (bean == null || bean.getList() == null || bean.getList().isEmpty()) {
			activity.dragListView.setPullLoadEnable(false);
			return;
		}
		activity.orderDetailList.addAll(bean.getList());
		if (activity.orderAdapter != null) {
			activity.orderAdapter.notifyDataSetChanged();
		}
	}
}
