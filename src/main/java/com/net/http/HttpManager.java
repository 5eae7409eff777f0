/*
 * Every public method ends in execute, which builds an OkHttp request from the routed URL, the
 * global headers and the params, enqueues it and posts the answer to the main-thread handler. post
 * and its aliases go through sendWithSite first, which may replace the request with an
 * anonymous-session fetch; get and download go straight to execute. The site id is read from
 * LocationManager2 at call time. State shared across calls is the singleton, retryCount and
 * AppGlobals.sessionId, which requestAnonymousSession may set.
 */
package com.net.http;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.page.location.LocationManager2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's HTTP client: form posts (post, request, send, sendRequest and sendWithSite are one POST), GETs and
 * downloads, each sent through ServerSetting.route with the headers of cache/ZalriMexHttp, and answered on the
 * main thread. errorNo in onFailure is the HTTP status, or -1 when no answer came.
 */
public class HttpManager {

	private static HttpManager instance;

	/** Shared by the whole process, as in cache/ZalriMexHttp: at most three anonymous session fetches. */
	private static int retryCount = 0;

	/**
	 * One OkHttpClient serves every call, so all requests share its connection pool and
	 * dispatcher.
	 */
	private final OkHttpClient client = new OkHttpClient();

	/**
	 * Bound to the main looper: every success and failure is posted here, so callbacks may touch
	 * views.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static HttpManager getInstance() {
		if (instance == null) {
			instance = new HttpManager();
		}
		return instance;
	}

	public void get(String url, RequestParams params, JsonCallback<?> callback) {
		execute(url, params, false, LocationManager2.getInstance().getSiteId(), callback);
	}

	public void post(String url, RequestParams params, JsonCallback<?> callback) {
		sendWithSite(url, params, LocationManager2.getInstance().getSiteId(), callback);
	}

	public void request(String url, RequestParams params, JsonCallback<?> callback) {
		post(url, params, callback);
	}

	public void send(String url, RequestParams params, JsonCallback<?> callback) {
		post(url, params, callback);
	}

	public void sendRequest(String url, RequestParams params, JsonCallback<?> callback) {
		post(url, params, callback);
	}

	/**
	 * As cache/ZalriMexHttp: while the session is empty, a request that carries session_id is not sent; an
	 * anonymous session is fetched instead and the caller gets onFailure(1, "").
	 */
	public void sendWithSite(String url, RequestParams params, String siteId, JsonCallback<?> callback) {
		// Example: with sessionId "null" and params holding session_id, the first three such calls
		// fetch a session instead; a fourth is sent as it is, since nothing in this class lowers
		// retryCount.
		if (isSessionEmpty() && params != null && params.has("session_id") && retryCount < 3) {
			retryCount++;
			requestAnonymousSession(siteId, callback);
		} else {
			execute(url, params, true, siteId, callback);
		}
	}

	public void download(String url, RequestParams params, FileCallback callback) {
		// Params decide the method: with params the file is fetched by POST with a form body,
		// without them by a GET of the bare URL.
		execute(url, params, params != null, LocationManager2.getInstance().getSiteId(), callback);
	}

	private static boolean isSessionEmpty() {
		// The literal text "null" also counts as having no session.
		return AppGlobals.sessionId == null || AppGlobals.sessionId.equals("")
				|| AppGlobals.sessionId.equals("null");
	}

	private void requestAnonymousSession(String siteId, final JsonCallback<?> callback) {
		execute(ApiUrls.ANON_SESSION_URL, null, false, siteId, new JsonCallback<String>() {
			@Override
			public void onSuccess(String body) {
				try {
					JSONObject json = new JSONObject(body);
					// Only a flag of "1" stores the session, and only while it is still empty, so
					// a session set by an earlier answer is kept.
					if (json.getString("flag").equals("1") && isSessionEmpty()) {
						AppGlobals.sessionId = json.getString("session_id");
					}
				} catch (JSONException e) {
				}
				// The caller fails with 1 and an empty message even after a session was stored, so
				// it must send its request again to use it.
				callback.onFailure(1, "");
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				callback.onFailure(1, "");
			}
		});
	}

	private void execute(String url, RequestParams params, boolean post, String siteId,
			final JsonCallback<?> callback) {
		try {
			// route may swap scheme and host for the configured server; a URL OkHttp cannot read
			// throws IllegalArgumentException, which the catch below turns into -1.
			HttpUrl httpUrl = HttpUrl.get(ServerSetting.route(url));
			Request.Builder request = new Request.Builder();
			// header skips null values, so an unset session or device id leaves that header out;
			// the fields joined with "" always send some text.
			header(request, "resoursetype", AppGlobals.resourceType + "");
			header(request, "resourseversion", AppGlobals.resourceVersion);
			header(request, "screenwidth", "" + AppGlobals.screenWidth);
			header(request, "screenheight", "" + AppGlobals.screenHeight);
			header(request, "memberid", "" + AppGlobals.memberId);
			header(request, "sessionid", AppGlobals.sessionId);
			header(request, "deviceid", AppGlobals.deviceId);
			header(request, "devices", AppGlobals.deviceInfo);
			header(request, "clientip", AppGlobals.clientIp + "");
			header(request, "channel", AppGlobals.channelName);
			header(request, "useragent", Build.VERSION.RELEASE);
			header(request, "siteid", siteId);
			if (post) {
				// A POST with no params still sends an empty form body.
				request.url(httpUrl).post((params != null ? params : new RequestParams()).getBody());
			} else {
				// A GET puts the non-null params into the query string.
				request.url(params != null ? params.addTo(httpUrl) : httpUrl);
			}
			client.newCall(request.build()).enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					// No answer arrived at all, such as a network error, so errorNo is -1; valueOf
					// turns a null message into the text "null".
					fail(callback, -1, String.valueOf(e.getMessage()));
				}

				@Override
				public void onResponse(Call call, Response response) {
					try {
						if (!response.isSuccessful()) {
							fail(callback, response.code(), response.message());
							return;
						}
						// parse runs on OkHttp's worker thread, so the body is read and converted
						// off the main thread; only the result crosses to the handler.
						final Object result = callback.parse(response);
						handler.post(() -> callback.success(result));
					} catch (Exception e) {
						// A body that cannot be read or parsed fails with the status code, for
						// example 200, and the exception's message.
						fail(callback, response.code(), String.valueOf(e.getMessage()));
					} finally {
						// Closing in finally releases the response on every path, the early return
						// for a non-2xx status included.
						response.close();
					}
				}
			});
		} catch (IllegalArgumentException e) {
			fail(callback, -1, String.valueOf(e.getMessage()));
		}
	}

	private static void header(Request.Builder request, String name, String value) {
		if (value != null) {
			request.header(name, value);
		}
	}

	private void fail(final JsonCallback<?> callback, final int errorNo, final String msg) {
		handler.post(() -> callback.onFailure(errorNo, msg));
	}
}
