/*
 * Collects fields in insertion order and turns them into a form body (getBody) for POSTs or query
 * parameters (addTo) for GETs, as HttpManager.execute chooses; has lets sendWithSite spot a
 * session_id field.
 */
package com.net.http;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

/** Form fields of one request, sent as application/x-www-form-urlencoded. */
public class RequestParams {

	/**
	 * A repeated key replaces its value but keeps the key's first position.
	 */
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		params.put(key, value);
	}

	public void putString(String key, String value) {
		params.put(key, value);
	}

	public void putInt(String key, int value) {
		params.put(key, String.valueOf(value));
	}

	public void add(String key, String value) {
		params.put(key, value);
	}

	public void add(String key, int value) {
		params.put(key, String.valueOf(value));
	}

	public String toJsonString() {
		return new Gson().toJson(params);
	}

	public RequestBody getBody() {
		FormBody.Builder body = new FormBody.Builder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// Null values are left out of the body, yet has still reports their key, so a null
			// session_id still counts as present.
			if (entry.getValue() != null) {
				body.add(entry.getKey(), entry.getValue());
			}
		}
		return body.build();
	}

	boolean has(String key) {
		return params.containsKey(key);
	}

	HttpUrl addTo(HttpUrl url) {
		HttpUrl.Builder query = url.newBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (entry.getValue() != null) {
				query.addQueryParameter(entry.getKey(), entry.getValue());
			}
		}
		return query.build();
	}
}
