/*
 * Parses the answer with the activity's Gson and rebuilds the shared orderDetailList, then
 * switches between the list and the blank page.
 */
package com.zalrimex.activity;

import android.view.View;

import com.net.http.JsonCallback;
import com.zalrimex.adapter.OrderListAdapter;
import com.zalrimex.bean.AllOrderFormBean;
import com.zalrimex.util.PromptUtil;

/**
 * First page of the order list for the chosen tab; an empty answer shows the blank page.
 */
class OrderListResponseHandler extends JsonCallback {
	final AllOrderFormActivity activity;

	OrderListResponseHandler(AllOrderFormActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		activity.progressDialog.dismiss();
		AllOrderFormBean bean = activity.gson.fromJson((String) response, AllOrderFormBean.class);
		// The list is cleared before the flag is checked. A failed flag or a missing list
		// therefore leaves it empty, and the blank page is shown.
		activity.orderDetailList.clear();
		if (bean != null && "1".equals(bean.getFlag()) && bean.getList() != null) {
			activity.orderDetailList.addAll(bean.getList());
		}
		if (activity.orderDetailList.isEmpty()) {
			activity.dragListView.setVisibility(View.GONE);
			activity.llBlankPage.setVisibility(View.VISIBLE);
			return;
		}
		activity.llBlankPage.setVisibility(View.GONE);
		// A new adapter is made for each first page; OrderLoadMoreCallback later notifies this
		// one.
		activity.orderAdapter = new OrderListAdapter(activity.orderDetailList, activity);
		activity.dragListView.setAdapter(activity.orderAdapter);
		// Turns paging back on, because OrderLoadMoreCallback turns it off after an empty page.
		activity.dragListView.setPullLoadEnable(true);
		activity.dragListView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		activity.progressDialog.dismiss();
		PromptUtil.netFail(activity.getApplicationContext());
	}
}
