/*
 * Forwards every call to the HttpManager singleton. post, request, sendRequest and their with- and
 * without-Context forms all end in HttpManager.post, and get sends a GET with no params. download
 * hands its FileCallback on unchanged, and one post overload bridges an AsyncHttpResponseHandler
 * to a JsonCallback<String>.
 */
package com.common.das;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.net.http.FileCallback;
import com.net.http.HttpManager;
import com.net.http.JsonCallback;
import com.net.http.RequestParams;

/**
 * The app's HttpManager under the name the older screens use, with their overloads. The Context overloads
 * send the same request.
 */
public class HttpClient {

	private static HttpClient instance;

	public static HttpClient getInstance() {
		if (instance == null) {
			instance = new HttpClient();
		}
		return instance;
	}

	public void post(String url, RequestParams params, JsonCallback<?> callback) {
		HttpManager.getInstance().post(url, params, callback);
	}

	public void post(String url, RequestParams params, Context context, JsonCallback<?> callback) {
		HttpManager.getInstance().post(url, params, callback);
	}

	public void post(String url, RequestParams params, final AsyncHttpResponseHandler handler) {
		// onStart runs at once on the caller's thread, before the request is queued; onSuccess or
		// onFailure, then onFinish, come later on the main thread.
		handler.onStart();
		// A JsonCallback<String> gets the body exactly as it came, so the handler receives the raw
		// response text.
		HttpManager.getInstance().post(url, params, new JsonCallback<String>() {
			@Override
			public void onSuccess(String content) {
				handler.onSuccess(content);
				handler.onFinish();
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				// The errorNo, the HTTP status or -1, is dropped here; strMsg becomes both the
				// Throwable's message and the text passed beside it.
				handler.onFailure(new Throwable(strMsg), strMsg);
				handler.onFinish();
			}
		});
	}

	public void post(String url, RequestParams params, Context context, AsyncHttpResponseHandler handler) {
		post(url, params, handler);
	}

	public void postWithContext(String url, RequestParams params, Context context, JsonCallback<?> callback) {
		HttpManager.getInstance().post(url, params, callback);
	}

	public void postWithoutContext(String url, RequestParams params, JsonCallback<?> callback) {
		HttpManager.getInstance().post(url, params, callback);
	}

	public void request(String url, RequestParams params, JsonCallback<?> callback) {
		HttpManager.getInstance().request(url, params, callback);
	}

	public void request(CBHttpReq req, RequestParams params, JsonCallback<?> callback) {
		// Only req.getPath() is used as the URL; nothing else from req reaches the request.
		HttpManager.getInstance().request(req.getPath(), params, callback);
	}

	public void request(String url, RequestParams params, Context context, JsonCallback<?> callback) {
		HttpManager.getInstance().request(url, params, callback);
	}

	public void requestWithContext(String url, RequestParams params, Context context, JsonCallback<?> callback) {
		HttpManager.getInstance().request(url, params, callback);
	}

	public void requestWithoutContext(String url, RequestParams params, JsonCallback<?> callback) {
		HttpManager.getInstance().request(url, params, callback);
	}

	public void sendRequest(String url, RequestParams params, JsonCallback<?> callback) {
		HttpManager.getInstance().sendRequest(url, params, callback);
	}

	public void get(String url, JsonCallback<?> callback) {
		// No params are given, so the URL is fetched as written, with no query string added.
		HttpManager.getInstance().get(url, null, callback);
	}

	public void download(String url, RequestParams params, FileCallback callback) {
		// HttpManager.download picks the method from params: with params this is a POST, without
		// them a GET.
		HttpManager.getInstance().download(url, params, callback);
	}
}
