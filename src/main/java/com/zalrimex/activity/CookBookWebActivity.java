/*
 * Opens a recipe detail page in a WebView and shows a share button only when the launching intent
 * supplies an image URL, a share name and a sub-name. onCreate shows a progress dialog and then
 * starts the load. The dialog sits in the package-private pd field, which CookBookWebViewClient
 * can reach because it is built with this activity. The loaded address carries a query signed with
 * MD5 over either the member id or the session id. onResume and onPause record page events keyed
 * by the static cookbookId.
 */
package com.zalrimex.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrimex.cache.UserSession;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.BigData;
import com.zalrimex.util.MD5Util;
import com.zalrimex.util.ProgressDialogView;
import com.zalrimex.util.UMengShareManager;
import com.zalrimex.util.Utility;
import com.zalrimex.util.VLog;

// 显示WebView
@SuppressLint("SetJavaScriptEnabled")
public class CookBookWebActivity extends CB_Activity {

	private WebView webView;
	ProgressDialog pd;
	/**
	 * Static, so all instances share it and the recipe opened last wins. The page events in
	 * onResume and onPause read this value.
	 */
	public static String cookbookId;
	private TextView title, cancelText, backText;
	private ImageView backImage;
	String shareUrl;
	String shareName;
	String subName;
	String detailUrl;
	com.zalrimex.util.UMengShareManager umengShare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 取消显示系统的标题栏（应用程序名）
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_web_cookbook);
		initViews();
		pd = ProgressDialogView.createDialog(CookBookWebActivity.this);
		pd.show();
		setupWebView();
		setupShare();
	}

	private void setupWebView() {
		title.setText("食谱详情");
		cancelText.setText("分享");
		backImage.setOnClickListener(new ShareClickListener(
				CookBookWebActivity.this));
		Intent intent = getIntent();
		cookbookId = intent.getStringExtra("cookbookid");
		shareUrl = intent.getStringExtra("shareUrl");
		shareName = intent.getStringExtra("shareName");
		subName = intent.getStringExtra("subName");
		// detailUrl uses plain http with no query and is only used for logging. The address
		// actually loaded uses https and has the signed query appended.
		detailUrl = "http://www.mall.example/Cookbook/detail/cookbook_id/" + cookbookId;
		String urll = "https://www.mall.example/Cookbook/detail/cookbook_id/"
				+ cookbookId + buildQuery();
		// 查询串含会话与签名，日志只记录不带参数的地址
		VLog.i(detailUrl);
		webView.loadUrl(urll);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setWebViewClient(new CookBookWebViewClient(CookBookWebActivity.this));
	}
	private void setupShare() {
		try {
			Intent intent = getIntent();
			// This overwrites the shareUrl that setupWebView read from the shareUrl extra, so
			// after onCreate the field holds the imageUrl extra instead.
			shareUrl = intent.getStringExtra("imageUrl");
			shareName = intent.getStringExtra("shareName");
			subName = intent.getStringExtra("subName");
			// When stringIsNull reports the values as missing, the share text is hidden and
			// umengShare stays null.
			if (Utility.stringIsNull(shareUrl, shareName, subName)) {
				cancelText.setVisibility(View.GONE);
			} else {
				umengShare = new com.zalrimex.util.UMengShareManager(CookBookWebActivity.this);
				umengShare.addPlatform();
				cancelText.setOnClickListener(new ShareButtonListener(CookBookWebActivity.this));
			}
		} catch (Exception e) {
		}
	}
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 调用新浪微博的SSO
		if (umengShare != null) {
			umengShare.sinaSSO(requestCode, resultCode, data);
		}
	}
	
	private String buildQuery() {
		String sign,queryString;
		// isFirstLaunch decides which identity is signed and sent. For example, with session id
		// abc, sign is the MD5 of abc followed by the fixed suffix, and the query becomes
		// ?useragent=mobile&source_id=1&session_id=abc&sign=<hash>&version=<app version>.
		if (UserSession.isFirstLaunch) {
			String md5Auth = UserSession.memberId + "SIGN_SALT_PLACEHOLDER";
			sign = MD5Util.getMD5String(md5Auth);
			queryString = "?useragent=mobile&source_id=1&member_id=" + UserSession.memberId + "&sign=" + sign + "&version=" + Utility.getVersion(CookBookWebActivity.this);
		} else {
			String md5Auth = UserSession.sessionId + "SIGN_SALT_PLACEHOLDER";
			sign = MD5Util.getMD5String(md5Auth);
			queryString = "?useragent=mobile&source_id=1&session_id=" + UserSession.sessionId + "&sign=" + sign + "&version=" + Utility.getVersion(CookBookWebActivity.this);
		}
		return queryString;
	}

	@Override
	public void onResume() {
		// Resume and pause send the same event id 11 and the same payload, 3= plus the recipe id.
		// The two calls differ only in the third argument, 1 here and 2 on pause.
		BigData.getInstance().addData("11", "", "1", "3="+cookbookId);
		super.onResume();
	}
	
	@Override
	public void onPause() {
		
		BigData.getInstance().addData("11", "", "2", "3="+cookbookId);
		super.onPause();
	}


	private void initViews() {
		title = (TextView) findViewById(R.id.tv_order_header_xiangqing);
		cancelText = (TextView) findViewById(R.id.tv_order_cancle);
		backText = (TextView) findViewById(R.id.tv_order_header_back);
		backText.setVisibility(View.GONE);
		backImage = (ImageView) findViewById(R.id.iv_order_header_back);
		webView = (WebView) findViewById(R.id.wv_cookbook);
	}
}
