package com.zalrimex.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the cookbook page's links in the WebView and closes the loading dialog when a page has
 * loaded.
 */
class CookBookWebViewClient extends WebViewClient {
	final CookBookWebActivity activity;

	CookBookWebViewClient(CookBookWebActivity activity) {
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
		activity.pd.dismiss();
	}
}
