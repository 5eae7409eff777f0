/*
 * Web client for the pay screen. It sends keyboard URLs to the CMBKeyboardFunc helper, shows the
 * progress bar when a page starts, tells the activity when one finishes, and shows a toast on load
 * errors.
 */
package com.zalrimex.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cmb.pb.util.CMBKeyboardFunc;

import cn.jiajixin.nuwa.Hack;

class YwtWebViewClient extends WebViewClient {
	final YWTPayWebActivity activity;

	YwtWebViewClient(YWTPayWebActivity activity) {
		this.activity = activity;
		Class<Hack> hack = Hack.class;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean isHandle = false;
		// The match is case-insensitive because it runs on a lowered copy, but the helper receives
		// the original url.
		String lowerUrl = url.toLowerCase();
		boolean isContain = lowerUrl.contains("http://cmbls/cmbkeyboard?id=");
		if (isContain) {
			// A new helper is built for each matching URL. Returning true when it handles the call
			// stops the WebView from loading that URL itself; if it declines, the default decision
			// applies.
			CMBKeyboardFunc cmbKeyboardFunc = new CMBKeyboardFunc(activity);
			isHandle = cmbKeyboardFunc.HandleUrlCall(activity.webView, url);
			if (!isHandle) {
				isHandle = super.shouldOverrideUrlLoading(view, url);
			} else {
				// 注此处必定需要返回true，它将阻止WebView本身的加载行为；
			}
			return isHandle;
		} else {
			isHandle = super.shouldOverrideUrlLoading(view, url);
			return isHandle;
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.onPageLoadFinished();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// The toast is shown on top of the default error handling and leaves the progress bar as
		// it is.
		super.onReceivedError(view, errorCode, description, failingUrl);
		Toast.makeText(activity.getApplicationContext(),
				"加载失败，请稍候再试", Toast.LENGTH_SHORT)
				.show();
	}
}
