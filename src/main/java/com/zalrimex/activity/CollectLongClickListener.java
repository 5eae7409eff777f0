/*
 * Asks for confirmation, then posts product_id with the session to FAVORITE_DEL_URL through
 * HttpClient.request. An answer with flag "1" removes the product from activity.list and refreshes
 * the count and adapter; when none remain, the list is hidden and the blank page shown.
 */
package com.zalrimex.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.common.das.HttpClient;
import com.google.gson.Gson;
import com.net.http.JsonCallback;
import com.net.http.RequestParams;
import com.zalrimex.bean.CollectDetailBean;
import com.zalrimex.bean.JustJsonBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.UserSession;
import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.PromptUtil;

/**
 * A long press on a wish-list row offers to remove the row's first product (/Favorite/Del); on
 * success it leaves the list.
 */
class CollectLongClickListener implements AdapterView.OnItemLongClickListener {
	final CollectActivity activity;

	CollectLongClickListener(CollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Uses the same row-to-index rule as a tap (row p is item 2p); returning false for a row
		// with no item leaves the long press unconsumed.
		if (activity.list == null || position * 2 >= activity.list.size()) {
			return false;
		}
		final CollectDetailBean product = activity.list.get(position * 2);
		// Returning true below consumes the press, so the row's click listener does not also open
		// the product.
		new AlertDialog.Builder(activity).setTitle("提示").setMessage("确定要删除吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						RequestParams params = new RequestParams();
						// With an empty session, HttpManager.sendWithSite may fetch an anonymous
						// session instead of deleting; this request then fails with 1, shown as
						// netFail.
						params.put("session_id", UserSession.sessionId);
						params.put("product_id", product.getProduct_id());
						HttpClient.getInstance().request(ApiUrls.FAVORITE_DEL_URL, params, new JsonCallback<String>() {
							@Override
							public void onSuccess(String result) {
								JustJsonBean bean = new Gson().fromJson(result, JustJsonBean.class);
								if (bean == null || !"1".equals(bean.getFlag())) {
									return;
								}
								// product was captured when the dialog opened, so the removal aims
								// at the pressed product even if the list changed meanwhile;
								// remove matches by equals.
								activity.list.remove(product);
								activity.itemCount = activity.list.size();
								activity.adapter.notifyDataSetChanged();
								if (activity.itemCount == 0) {
									activity.collectListView.setVisibility(View.GONE);
									CB_Animation.startReadDate_s(activity.blankPage);
								}
							}

							@Override
							public void onFailure(int errorNo, String strMsg) {
								PromptUtil.netFail(activity.getApplicationContext());
							}
						});
					}
				}).setNegativeButton("取消", null).show();
		return true;
	}
}
