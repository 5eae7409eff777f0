/*
 * Full-screen page that loads a web address, passed in the intent extra "url", into a WebView
 * after appending fixed query parameters and an identity signature built from UserSession.
 * onCreate sets the layout, then initPage finds the views, shows a progress dialog and calls
 * setupWebView, which configures the WebView and starts loading. LandPageWebViewClient and
 * LandPageCloseListener are given this activity to handle page events and the close button. The
 * WebView follows the activity lifecycle through onResume, onPause and onDestroy.
 */
package com.zalrimex.page.htmlfive;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;

import com.zalrimex.cache.UserSession;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.MD5Util;
import com.zalrimex.util.ProgressDialogView;
import com.zalrimex.util.PromptUtil;
import com.zalrimex.util.VLog;

public class LandPageActivity extends CB_Activity {
	private WebView webView;
	private String url;
	private ImageView exitButton;
	ProgressDialog progressDialog;

	Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because requesting a window feature after the content
		// is set throws an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_land_page);
		initPage();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (webView != null) {
			webView.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (webView != null) {
			webView.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing the dialog before the activity goes away avoids a leaked window when the page
		// closes while the dialog is still up.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();
	}

	private void initPage() {
		initViews();
		progressDialog = ProgressDialogView.createDialog(context);
		// Within this class, only onDestroy dismisses the dialog.
		progressDialog.show();
		setupWebView();
	}

	private void initViews() {
		webView = (WebView) findViewById(R.id.wv_h5);
		exitButton = (ImageView) findViewById(R.id.iv_exit);
		exitButton.setAlpha(0.5f);
		exitButton.setOnClickListener(new LandPageCloseListener(this));
	}

	private void setupWebView() {
		// Wide viewport together with overview mode makes the page fit the screen width on first
		// load.
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		// 设置javascript可以执行
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		// 使用js弹出窗口
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setWebViewClient(new LandPageWebViewClient(this));
		if (webView != null) {
			try {
				url = getIntent().getStringExtra("url");
				// A missing or empty url closes the page at once, before any parameters are added.
				if (url == null || url.equals("")) {
					finish();
					return;
				}
				// 只记录未签名的地址，避免会话参数进入日志
				String rawUrl = url;
				url = buildUrl(url);

				VLog.i("land " + rawUrl);
				webView.loadUrl(url);
			} catch (Exception e) {
				PromptUtil.netFail(getApplicationContext());
				finish();
			}
		}
	}

	/**
	 * If the address already has a "?", the parameters are joined with "&"; otherwise the first
	 * one starts with "?". When UserSession.isFirstLaunch is true, the identity is member_id and
	 * the sign is the MD5 of memberId followed by a fixed string; otherwise it is session_id and
	 * the MD5 of sessionId with the same suffix. For example, "a.html?x=1" with isFirstLaunch
	 * false becomes
	 * "a.html?x=1&useragent=mobile&source_id=1&session_id=…&sign=…&version=…&source=4".
	 */
	private String buildUrl(String url) {

		String sign = "";
		String finalUrl = "";
		if (url.contains("?")) {
			if (UserSession.isFirstLaunch) {
				sign = MD5Util
						.getMD5String(UserSession.memberId + "APP_SIGN_SECRET");
				finalUrl = url + "&useragent=mobile&source_id=1&member_id=" + UserSession.memberId
						+ "&sign=" + sign + "&version=" + getVersionName()+"&source=4";
			} else {
				sign = MD5Util.getMD5String(UserSession.sessionId
						+ "APP_SIGN_SECRET");
				finalUrl = url + "&useragent=mobile&source_id=1&session_id=" + UserSession.sessionId
						+ "&sign=" + sign + "&version=" + getVersionName()+"&source=4";
			}
		} else {
			if (UserSession.isFirstLaunch) {
				sign = MD5Util
						.getMD5String(UserSession.memberId + "APP_SIGN_SECRET");
				finalUrl = url + "?useragent=mobile&source_id=1&member_id=" + UserSession.memberId
						+ "&sign=" + sign + "&version=" + getVersionName()+"&source=4";
			} else {
				sign = MD5Util.getMD5String(UserSession.sessionId
						+ "APP_SIGN_SECRET");
				finalUrl = url + "?useragent=mobile&source_id=1&session_id=" + UserSession.sessionId
						+ "&sign=" + sign + "&version=" + getVersionName()+"&source=4";
			}
		}
		return finalUrl;

	}

	/**
	 * Reads the app's version name from the package manager and returns an empty string if the
	 * lookup throws, so the version parameter can be blank.
	 */
	public String getVersionName() {
		String versionName = "";
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(),
					0).versionName;
		} catch (Exception e) {
		}
		return versionName;
	}

}
