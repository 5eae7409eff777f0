/*
 * Shows the registration agreement in a WebView on the help-center layout. A loading dialog stays
 * up until the first page finishes loading. onResume and onPause send open ("1") and close ("2")
 * events for page id "11", with the agreement address as extra data. Links are kept inside the
 * same WebView, and the back image closes the page through AgreementCloseListener.
 */
package com.zalrimex.page.login_register;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrimex.chunbomall.R;
import com.zalrimex.page.login_new.AgreementCloseListener;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.BigData;
import com.zalrimex.util.ProgressDialogView;

/** 注册协议页面 **/
@SuppressLint("SetJavaScriptEnabled")
public class ActivityRegisterAgreement extends CB_Activity {

	private TextView titleView, cancelView, backTextView;
	private ImageView backButton;
	private WebView webView;
	private final String agreementUrl = "http://www.mall.example/Topic/topinbyid/id/71";

	ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_help_center);
		initViews();
		// The dialog is shown before the load starts and is dismissed in onPageFinished. onDestroy
		// also dismisses it if it is still showing.
		loadingDialog = ProgressDialogView.createDialog(this);
		loadingDialog.show();
		setListeners();
		setupWebView();
		webView.loadUrl(agreementUrl);
	}

	@Override
	protected void onResume() {
		super.onResume();
		BigData.getInstance().addData(
				"11",
				"",
				"1",
				"1=" + agreementUrl);
	}

	@Override
	protected void onPause() {
		super.onPause();
		BigData.getInstance().addData(
				"11",
				"",
				"2",
				"1=" + agreementUrl);
	}

	@Override
	protected void onDestroy() {
		// Dismissing here stops the dialog's window from outliving the activity when the page is
		// closed before loading finishes.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}

	private void setListeners() {
		backButton.setOnClickListener(new AgreementCloseListener(this));
	}

	@SuppressLint({ "SetJavaScriptEnabled", "SetJavaScriptEnabled" })
	private void setupWebView() {
		
		// The wide viewport and overview mode scale the page to the screen width, and built-in
		// zoom allows pinch zoom.
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Once the activity is finishing or restricted, navigations are swallowed.
				// Otherwise every link is loaded in this WebView instead of opening an external
				// browser.
				if (ActivityRegisterAgreement.this.isFinishing()
						|| ActivityRegisterAgreement.this.isRestricted()) {
					return true;
				}
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Called for each finished page, including link targets. Dismissing a dialog that
				// is already gone has no further effect.
				loadingDialog.dismiss();
			}

		});

	}

	private void initViews() {

		titleView = (TextView) findViewById(R.id.tv_order_header_xiangqing);
		titleView.setText("商城注册协议");
		cancelView = (TextView) findViewById(R.id.tv_order_cancle);
		backTextView = (TextView) findViewById(R.id.tv_order_header_back);
		backButton = (ImageView) findViewById(R.id.iv_order_header_back);

		webView = (WebView) findViewById(R.id.special_web_view);

		// The layout's text back label and cancel button are hidden, leaving only the title and
		// the back image.
		backTextView.setVisibility(View.GONE);
		cancelView.setVisibility(View.GONE);
	}

}
