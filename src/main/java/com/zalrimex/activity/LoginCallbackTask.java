/*
 * Runnable that hands a URL from the login JavaScript interface to SpecialActivity.handleLogin
 * when it is run.
 */
package com.zalrimex.activity;

class LoginCallbackTask implements Runnable{
	final SpecialActivity.LoginJavaScriptInterface jsInterface;
	final String url;

	LoginCallbackTask(SpecialActivity.LoginJavaScriptInterface aThis,
			String url) {
		this.jsInterface = aThis;
		this.url = url;
	}

	@Override
	public void run() {
		jsInterface.activity.handleLogin(url);
	}
}
