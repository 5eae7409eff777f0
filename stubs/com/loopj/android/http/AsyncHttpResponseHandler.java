/* Working replacement for loopj android-async-http's AsyncHttpResponseHandler (the served 1.4.4 needs the Apache HTTP client that Android 15 lacks): the callbacks com.common.das.HttpClient drives on the main thread. */
package com.loopj.android.http;

public class AsyncHttpResponseHandler {

    public void onStart() {
    }

    public void onSuccess(String content) {
    }

    public void onFailure(Throwable error, String content) {
    }

    public void onFinish() {
    }
}
