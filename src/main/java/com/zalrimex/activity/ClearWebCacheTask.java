/*
 * Runnable that clears the activity's WebView cache, including disk files, and its history when
 * the WebView exists; any exception is swallowed.
 */
package com.zalrimex.activity;

class ClearWebCacheTask implements Runnable {
	final SpecialActivity activity;

	ClearWebCacheTask(SpecialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			if (activity.webView != null) {
				activity.webView.clearCache(true);
				activity.webView.clearHistory();
			}
		} catch (Exception ignore) {
		}
	}
}
