/*
 * Dismisses the agreement screen's loading dialog when the web view reports that a page has
 * finished, after the base WebViewClient has run its own handling.
 */
package com.zalrimex.page.login_new;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.jiajixin.nuwa.Hack;

class AgreementWebViewClient extends WebViewClient {

	final ActivityRegisterAgreement	activity;

	AgreementWebViewClient(ActivityRegisterAgreement activity) {
		this.activity = activity;
		Class<Hack> c = Hack.class;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.loadingDialog.dismiss();
	}
}
