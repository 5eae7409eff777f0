/*
 * Receives the anonymous session response. When the response parses and its flag is "1", it stores
 * session_id into AppGlobals.sessionId. When the request finishes, it calls the wrapped callback's
 * onFailure with code 1 and an empty message.
 */
package com.zalrimex.cache;

import com.zalrimex.util.VLog;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.http.HttpCallBack;

class SessionCallback extends HttpCallBack {

	final ZalriMexHttp httpClient;
	final HttpCallBack callback;

	SessionCallback(ZalriMexHttp httpClient, HttpCallBack callback) {
		this.httpClient = httpClient;
		this.callback = callback;
	}

	@Override
	public void onFinish() {
		super.onFinish();
		callback.onFailure(new Throwable(), 1, "");
	}

	@Override
	public void onSuccess(String t) {
		VLog.i("getsession: " + t);
		try {
			JSONObject json = new JSONObject(t);
			if (json.getString("flag").equals("1")) {
				AppGlobals.sessionId = json.getString("session_id");
			}
		} catch (JSONException e) {

		}
	}

}
