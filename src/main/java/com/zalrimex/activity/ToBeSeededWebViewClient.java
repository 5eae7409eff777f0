package com.zalrimex.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the share-fund page and closes the loading dialog when a page has loaded.
 */
class ToBeSeededWebViewClient extends WebViewClient {
	final ToBeSeededActivity activity;

	ToBeSeededWebViewClient(ToBeSeededActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.progressDialog.dismiss();
	}
}
