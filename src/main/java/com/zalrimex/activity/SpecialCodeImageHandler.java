/*
 * Parses the JSON answer of a request made for SpecialActivity. When flag is "1", the url value is
 * handed to the activity's downloadShareImage, and any other flag is ignored. A parse error or a
 * missing key is reported through ErrorLog with the request url and the raw response. A network
 * failure is dropped, so no image download starts.
 */
package com.zalrimex.activity;

import com.net.http.JsonCallback;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalrimex.util.ErrorLog;

import org.json.JSONObject;

/**
 * Reads the activity's QR image address (flag "1", "url") and downloads the image for sharing.
 */
class SpecialCodeImageHandler extends JsonCallback {
	final SpecialActivity activity;
	final String url;

	SpecialCodeImageHandler(SpecialActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onSuccess(Object result) {
		String response = (String) result;
		try {
			JSONObject json = NBSJSONObjectInstrumentation.init(response);
			if ("1".equals(json.getString("flag"))) {
				activity.downloadShareImage(json.getString("url"));
			}
		} catch (Exception e) {
			ErrorLog.getInstance().sendMessage(url, response, e, "", activity);
		}
	}

	@Override
	public void onFailure(int code, String message) {
	}
}
