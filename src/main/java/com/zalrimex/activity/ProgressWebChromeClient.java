/*
 * Mirrors WebView load progress into SpecialActivity's progress bar and page title.
 */
package com.zalrimex.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.common.tools.StringUtils;
import com.zalrimex.util.CB_Util;

class ProgressWebChromeClient extends WebChromeClient {
	final SpecialActivity activity;

	ProgressWebChromeClient(SpecialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		activity.progressBar.setProgress(newProgress);
		// At 100 the bar is hidden and the activity is told that loading is complete.
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		}
		if (100 == newProgress) {
			activity.onLoadComplete();
		}

		/* 当加载到页面的90%以上时更新标题 */
		if ((newProgress > 90)
				&& (activity.titleFixed || StringUtils.isAllEmpty(new Object[]{}))) {
			// 获取页面标题
			String titleName = activity.webView.getTitle();
			// Above 90 percent, the page title is copied into the title view when the titleFixed
			// flag or the emptiness check holds. Empty titles are skipped, so the current title is
			// not blanked.
			if (!CB_Util.isNull(titleName)) {
				activity.titleView.setText(titleName);
			}
		}
	}
}
