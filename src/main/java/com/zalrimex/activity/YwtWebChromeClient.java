/*
 * Mirrors web page load progress on the pay screen. Each update moves the progress bar, which is
 * hidden at 100, and above 80 percent a non-empty page title replaces the header text.
 */
package com.zalrimex.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.util.CB_Util;

class YwtWebChromeClient extends WebChromeClient {
	final YWTPayWebActivity activity;

	YwtWebChromeClient(YWTPayWebActivity activity) {
		this.activity = activity;
		Class<Hack> hack = Hack.class;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		activity.progressBar.setProgress(newProgress);
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		}

		// The title is taken from 81 upward, so it can appear before loading completes, and each
		// later update rewrites it.
		if (newProgress > 80) {
			String title = activity.webView.getTitle();
			if (!CB_Util.isNull(title)) {
				activity.titleView.setText(title);
			}
		}
	}
}
