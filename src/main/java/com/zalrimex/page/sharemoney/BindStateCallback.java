/*
 * Turns the share-money summary reply into a HaveBindBean on the activity and redraws the page, or
 * logs the reply and falls back to the no-connection layout.
 */
package com.zalrimex.page.sharemoney;

import com.google.gson.Gson;
import com.net.http.JsonCallback;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalrimex.util.ErrorLog;

import org.json.JSONObject;

/**
 * Handles the share-money summary: flag "1" fills the page, anything else shows the no-connection
 * layout.
 */
class BindStateCallback extends JsonCallback {
	final HaveBindActivity activity;
	final String url;

	BindStateCallback(HaveBindActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onSuccess(Object result) {
		String response = (String) result;
		try {
			JSONObject json = NBSJSONObjectInstrumentation.init(response);
			// getString throws when flag is missing, which lands in the catch, logs the reply and
			// falls through to the no-connection layout.
			if ("1".equals(json.getString("flag"))) {
				// The whole reply is parsed a second time, now with Gson, and bindBean must be set
				// before refreshBindView reads it.
				activity.bindBean = new Gson().fromJson(response, HaveBindBean.class);
				activity.refreshBindView();
				return;
			}
		} catch (Exception e) {
			ErrorLog.getInstance().sendMessage(url, response, e, "分享礼金绑定信息", activity);
		}
		activity.showNoConnectLayout();
	}

	@Override
	public void onFailure(int code, String message) {
		activity.showNoConnectLayout();
	}
}
