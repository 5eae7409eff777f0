/*
 * Parses the raw body itself with Gson into a CollectBean; on flag "1" it stores the list and
 * count on CollectActivity, where the row click and long-press listeners read them.
 */
package com.zalrimex.activity;

import android.view.View;

import com.google.gson.Gson;
import com.net.http.JsonCallback;
import com.zalrimex.adapter.CollectAdapter;
import com.zalrimex.bean.CollectBean;
import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.PromptUtil;

/**
 * Fills the wish list from /Favorite/GetProductList; an empty list shows the blank page.
 */
class CollectCallback extends JsonCallback<String> {
	final CollectActivity activity;

	CollectCallback(CollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		CollectBean bean = new Gson().fromJson(result, CollectBean.class);
		// A null bean or a flag other than "1" leaves the screen as it was.
		if (bean == null || !"1".equals(bean.getFlag())) {
			return;
		}
		activity.list = bean.getList();
		// A null list counts as zero items, so the blank-page branch runs.
		activity.itemCount = activity.list == null ? 0 : activity.list.size();
		if (activity.itemCount > 0) {
			activity.collectListView.setVisibility(View.VISIBLE);
			CB_Animation.startReadDate_h(activity.blankPage);
			// A new adapter is built for each answer and kept on the activity, where the delete
			// handler calls notifyDataSetChanged on it.
			activity.adapter = new CollectAdapter(activity, activity.list);
			activity.collectListView.setAdapter(activity.adapter);
		} else {
			activity.collectListView.setVisibility(View.GONE);
			CB_Animation.startReadDate_s(activity.blankPage);
		}
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		PromptUtil.netFail(activity.getApplicationContext());
	}
}
