/*
 * Shows a web page chosen by the intent's "flag" and "link" extras inside a WebView, and adds
 * share and login support for it. onCreate binds the views, shows a progress dialog, configures
 * the WebView, and makes sure storage permission is settled. It then calls dispatchByFlag exactly
 * once, either directly or from onRequestPermissionsResult. Each load method chooses a URL
 * builder, sets mode and share button visibility, and may start network requests. Their handler
 * and listener classes report back through the package-visible methods. The URL builders sign each
 * request with an MD5 of either the member id or the session id, depending on
 * UserSession.isFirstLaunch.
 */
package com.zalrimex.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.ZalriMexHttp;
import com.zalrimex.cache.UserSession;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.BigData;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.JSManager;
import com.zalrimex.util.LoginUtil;
import com.zalrimex.util.MD5Util;
import com.zalrimex.util.ProgressDialogView;
import com.zalrimex.util.UMengShareManager;
import com.common.das.HttpClient;
import com.common.tools.StringUtils;

import java.io.File;

import org.json.JSONException;
import org.kymjs.kjframe.utils.FileUtils;

public class SpecialActivity extends CB_Activity {
	private String itemId;
	private String flag;
	private String link;
	private String linkId;
	TextView titleView;
	TextView share;

	ImageView backButton;
	TextView errorView;

	WebView webView;
	ProgressBar progressBar;
	WebView currentView;
	String previousUrl, currentUrl, shareId, finishedUrl;
	boolean titleFixed;

	/**
	 * Share mode: 0 means no share, 1 means the vote-result share from loadImageShare, and 2 means
	 * a code share or plain page. setupShare only fetches topic data in mode 1.
	 */
	int mode = 0;
	ZalriMexHttp http;
	String shareImage;
	String shareTitle = "";
	String shareDesc = "";
	String shareText;
	String baseUrl = "";
	String sharePageUrl = "";
	private String title;
	long requestTime = 0;
	/**
	 * Created while the activity is being constructed on the main thread, so tasks posted to it
	 * from the JavaScript bridge run on the UI thread.
	 */
	private Handler handler = new Handler();
	private static final String FLAG_IMAGE_SHARE = "1";
	private static final String FLAG_CODE_SHARE = "2";
	private static final String FLAG_CLOSE = "4";
	private static final String FLAG_WEB_PAGE = "3";
	String imagePath;
	/**
	 * Written by dispatchByFlag and by both URL builders; it becomes "&" whenever the link already
	 * has a query, so the extra parameters extend that query.
	 */
	private String querySeparator;

	public static final int REQUEST_STORAGE_PERMISSION = 105;
	// 默认分享图
	private static final String DEFAULT_SHARE_IMAGE = "http://i0.shopimg.example/group1/M00/00/55/Cv4IdVTHJm-ATwyZAAAaKbvsZVc474.jpg";
	private JSManager jsManager;

	String currentLink;
	protected String shareLink;
	/**
	 * Time of the last accepted click; it starts at 0, so the first click is never counted as
	 * rapid.
	 */
	private long lastClickTime;
	ProgressDialog progressDialog;
	UMengShareManager shareManager;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_special_1);
		bindViews();
		// 显示progressDialog
		progressDialog = ProgressDialogView.createDialog(this);
		progressDialog.show();

		Intent intent = getIntent();
		flag = intent.getStringExtra("flag");
		// A missing flag is treated as "3", which dispatchByFlag loads as a normal signed page, so
		// handleBack never sees a null flag.
		if (flag == null) {
			flag = FLAG_WEB_PAGE; // 未带标识的同普通网页
		}
		link = intent.getStringExtra("link");

		// linkId keeps every digit of the link in order, for example "/topic/12/p3" gives "123".
		if (link != null) {
			linkId = extractDigits(link);
		}
		jsManager = new JSManager(this, handler);
		shareManager = new UMengShareManager(this);
		// 添加平台
		shareManager.addPlatform();
		setupWebView();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			boolean readStorage = (this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_GRANTED;
			boolean writeStorage = this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
			// If either storage permission is missing, loading waits for
			// onRequestPermissionsResult, which dispatches whatever the user answers.
			if (!readStorage || !writeStorage) {
				// 请求权限
				String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE };
				this.requestPermissions(perms, REQUEST_STORAGE_PERMISSION);
			} else {
				dispatchByFlag();
			}
		} else {
			dispatchByFlag();
		}

	}

	private void dispatchByFlag() {

		// Flags "1", "2" and "5" to "7" have their own loaders; "3", "4" and any other value load
		// a signed page under the shop host.
		if (flag != null) {
			if (flag.equals(FLAG_IMAGE_SHARE)) {
				this.querySeparator = "?";
				loadImageShare();
			} else if (flag.equals(FLAG_CODE_SHARE)) {
				this.querySeparator = "&";
				loadShareActivity();
			} else if(flag.equals("5")){
				loadPlainPage();
			}else if(flag.equals("6")){
				loadPlainPage();
			}else if(flag.equals("7")){
				loadPlainPage();
			}
			else {
				// FLAG_WEB_PAGE 及其他标识均按普通网页处理
				this.querySeparator = "?";
				loadNewProduct();
			}
		}

	}

	/**
	 * Logs an entry event (third argument "1") with the link, and onPause logs the matching exit
	 * event ("2"); the WebView is resumed and paused with the activity.
	 */
	@Override
	protected void onResume() {
		/*
		 *添加大数据 进入专题 
		 */
		BigData.getInstance().addData("11", "", "1", "1=" + link);
		
		webView.onResume();
		super.onResume();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
		case REQUEST_STORAGE_PERMISSION:
			try {
				// A denial only shows a warning; loading still goes ahead, and loadShareActivity
				// later hides the share button if storage is still unavailable.
				if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
					CustomToast.showToast(this, "您关闭了读取SD卡的权限，会导致无法分享");
				}
				dispatchByFlag();
				// Returning here skips the second super call at the end of the method.
				return;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		default:
			break;
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onPause() {
		
		/*
		 *添加大数据 退出专题 
		 */
		BigData.getInstance().addData("11", "", "2", "1=" + link);
		webView.onPause();
		super.onPause();
	}

	/**
	 * 普通网页
	 */
	private void loadNewProduct() {
		share.setVisibility(View.INVISIBLE);
		String link = getIntent().getStringExtra("link");
		currentLink = link;
		String title = getIntent().getStringExtra("name");
		titleView.setText(title);
		// The link is a path appended to the shop host, with the session or member parameters and
		// signature added.
		String url = buildWebUrl(link);
		System.out.println(url+"新品");
		webView.loadUrl(url);

	}

	/**
	 *  带代码的H5页面(分享投票)
	 */
	private void loadShareActivity() {
		mode = 2;
		share.setVisibility(View.VISIBLE);
		share.setText("分享");
		String link = getIntent().getStringExtra("link");
		// 标题
		String title = getIntent().getStringExtra("name");
		// Unlike the other loaders, this page URL is unsigned and only marks the mobile user
		// agent.
		String urlLink = "" + ApiUrls.webHost + link + "?useragent=mobile";
		baseUrl = ApiUrls.webHost + link;
		webView.loadUrl(urlLink);
		titleView.setText(title);
		if (http == null) {
			http = new ZalriMexHttp();
		}
		String actId = "";
		try {
			// A link that does not end in digits gives an empty id, and then no margin, code image
			// or share setup happens.
			actId = this.extractTrailingDigits(link);
		} catch (Exception e) {
			CustomToast.showStatusToast(this, "对不起，服务异常，请稍后再试", false);
		}
		if (!StringUtils.isEmpty(actId)) {
			LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			// Shifts the page down by a twelfth of the screen height, for example 160 px on a 1920
			// px screen.
			linParams.setMargins(0, UserSession.screenHeight / 12, 0, 0);
			webView.setLayoutParams(linParams);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				boolean readStorage = (this
						.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_GRANTED;
				boolean writeStorage = (this
						.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_GRANTED;
				// Without both storage permissions the share button is hidden and no code image is
				// requested.
				if (!readStorage || !writeStorage) {
					share.setVisibility(View.GONE);
					return;
				}
			}

			String url = ApiUrls.webHost + "/Code2Image/get_act_code2_image/act_id/"
					+ actId;
			SpecialCodeImageHandler responseHandler = new SpecialCodeImageHandler(this,url);
			HttpClient.getInstance().get(url,responseHandler);
			// Because mode is 2, this only shows the button and sets its listener; no topic
			// request is made.
			setupShare("","");
		}

	}

	/**
	 * 初始化WebView
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView() {
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// The WebView client, the chrome client and the bridge all receive this activity, and they
		// call back into it through its package-visible methods.
		webView.setWebViewClient(new SpecialWebViewClient(this));
		webView.setWebChromeClient(new ProgressWebChromeClient(this));
		// Pages reach LoginJavaScriptInterface.login under the name "CBNativeAPI".
		webView.addJavascriptInterface(new LoginJavaScriptInterface(), "CBNativeAPI");
	}

	/**
	 * 判断是否快速点击(1秒内)
	 * 
	 * @return
	 */
	final boolean isRapidClick() {
		long clickTime = System.currentTimeMillis();
		long timeDValue = clickTime - lastClickTime;

		// A click within 0 to 1000 ms of the last accepted click is rejected, and the timestamp is
		// not updated for it. If the clock went backwards the difference is negative, so the click
		// is accepted and the timestamp resets.
		if (timeDValue >= 0 && timeDValue <= 1000) {
			return true;
		} else {
			lastClickTime = clickTime;
			return false;
		}
	}


	/**
	 * 分享投票结果
	 */
	private void loadImageShare() {
		mode = 1;
		String imageUrl = getIntent().getStringExtra("imageUrl");
		String link = getIntent().getStringExtra("link");
		currentLink = link;
		baseUrl = "http://www.shop.example" + link;
		String url = buildWebUrl(link);
		// The page is loaded through JSManager rather than webView.loadUrl, using the same signed
		// URL as a normal page.
		jsManager.connectToJS(webView, url);
		String[] temp = link.split("/");
		
		// Every digit in the link is kept, so "/topic/45/vote2" becomes "452". That string is sent
		// as the topic id in requestTopic.
		String topicId = link.replaceAll("[^0-9]", "");
		itemId = topicId;
		setupShare(topicId, imageUrl);
	}

	/**
	 * 处理纯网页加载和分享
	 */
	private void loadPlainPage() {

		mode = 2;
		share.setVisibility(View.VISIBLE);
		share.setText("分享");
		String link = getIntent().getStringExtra("link");
		currentLink = link;
		String title = getIntent().getStringExtra("name");

		// buildRawUrl treats the link as a complete URL and adds no host.
		String urlLink = buildRawUrl(link);

		webView.loadUrl(urlLink);
		titleView.setText(title);
		// The share button set visible above ends up hidden, so plain pages never offer sharing.
		share.setVisibility(View.GONE);

	}

	/**
	 * 处理页面分享打开新页面时回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		shareManager.sinaSSO(requestCode,resultCode,data);
	}

	/**
	 * 创建URL (新品，专题modules)
	 * 
	 * @param link
	 * @return
	 */
	private String buildWebUrl(String link) {
		currentLink = link;
		querySeparator = "?";
		// For example "/p/1?a=2" gets "&useragent=mobile…", while "/p/1" gets
		// "?useragent=mobile…".
		if (link.contains("?")) {
			this.querySeparator = "&";
		}
		// The member branch adds "/" after the host, while the session branch appends the link
		// directly after the host.
		if (UserSession.isFirstLaunch) {
			String queryString = MD5Util.getMD5String(UserSession.memberId
					+ "SIGN_SALT_PLACEHOLDER");
			link = "https://www.shop.example/" + link + querySeparator
					+ "useragent=mobile" + "&source_id=1&member_id="
					+ UserSession.memberId + "" + "&sign=" + queryString + "&version="
					+ getAppVersion() + "&source=4";
		} else {
			String queryString = MD5Util.getMD5String(UserSession.sessionId
					+ "SIGN_SALT_PLACEHOLDER");
			// sign is the MD5 of the session id plus a fixed suffix, sent next to that session id.
			link = "https://www.shop.example" + link + querySeparator + "useragent=mobile"
					+ "&source_id=1" + "&session_id=" + UserSession.sessionId + ""
					+ "&sign=" + queryString + "&version=" + getAppVersion()
					+ "&source=4";

		}
		return link;
	}


	/**
	 * 构建普通H5页面URL
	 * @param link
	 * @return
	 */
	final String buildRawUrl(String link) {
		currentLink = link;
		querySeparator = "?";
		// A null link skips only this check; the concatenation below still runs.
		if (link != null && link.contains("?")) {
			this.querySeparator = "&";
		}
		if (UserSession.isFirstLaunch) {
			String queryString = MD5Util.getMD5String(UserSession.memberId
					+ "SIGN_SALT_PLACEHOLDER");
			link = link + querySeparator + "useragent=mobile"
					+ "&source_id=1&member_id=" + UserSession.memberId + "&"
					+ "sign=" + queryString + "&version=" + getAppVersion()
					+ "&source=4";
		} else {
			String queryString = MD5Util.getMD5String(UserSession.sessionId
					+ "SIGN_SALT_PLACEHOLDER");
			link = link + querySeparator + "useragent=mobile"
					+ "&source_id=1&session_id=" + UserSession.sessionId + "&"
					+ "sign=" + queryString + "&version=" + getAppVersion()
					+ "&source=4";

		}
		return link;
	}

	/**
	 * 提取活动ID 用于分享
	 * 
	 * @param link
	 * @return
	 */
	private String extractTrailingDigits(String link) {
		String lastBit = "";
		try {
			// Walks back from the last character while it is a digit, but never looks at index 0.
			// So "act/88" gives "88", "42" gives "2", and an empty link gives "". A null link
			// throws, which is logged, and "" is returned.
			int start = link.length() - 1;
			while (start > 0 && link.charAt(start) >= '0'
					&& link.charAt(start) <= '9') {
				lastBit = link.charAt(start) + lastBit;
				start--;
			}
		} catch (Exception e) {
			ErrorLog.getInstance().sendMessage("daily_food", link, e, "", this);
		}
		return lastBit;
	}


	/**
	 * 设置分享按钮
	 * 
	 * @param topicId
	 * @param imageUrl
	 */
	private void setupShare(final String topicId, final String imageUrl) {
		share.setVisibility(View.VISIBLE);
		share.setText("分享");
		share.setOnClickListener(new SpecialShareClickListener(this));
		// Only the vote-result share (mode 1) fetches topic details; attempt 0 starts the retry
		// count.
		if (1 == mode) {
			// 分享投票结果更新分享数据
			this.requestTopic(topicId, 0);
		}
	}
	final void downloadShareImage(String imageUrl) {
		System.out.println("imageUrl:= " + imageUrl);
		// The file name is the MD5 of the image URL, so each URL maps to one cached file name.
		String name = MD5Util.getMD5String(imageUrl);
		imagePath = Environment.getExternalStorageDirectory() + "/zalrimex/"
				+ name + ".jpg";
		boolean exists = this.fileExists(imagePath);
		// imagePath keeps the cached path only when that file exists; otherwise it is cleared and
		// a download starts. SpecialShareImageDownloadListener receives the result, and the
		// download replaces the shared http instance.
		if (true != exists) {
			imagePath = null;
			// 设置文件下载
			http = new ZalriMexHttp();
			// 下载文件
			http.download(imageUrl,
					FileUtils.getSaveFile("/zalrimex/share/", name + ".jpg"),
					new SpecialShareImageDownloadListener(this));
		}
	}

	/**
	 * 请求接口数据
	 * 
	 * @param topicId
	 * @param numTries
	 */
	final void requestTopic(final String topicId, int numTries) {
		// The handler gets numTries and the URL. Calls with 2 or more do nothing, so only attempts
		// 0 and 1 send a request.
		if (numTries < 2) {
			final String url = "http://api.shop.example/topic/getDetail?id=" + topicId;
			SpecialTopicDetailHandler responseHandler = new SpecialTopicDetailHandler(this, topicId, numTries, url);
			HttpClient.getInstance().get(url, responseHandler);
		}

	}

	/**
	 * 检查是否正确获取分享内容
	 * 
	 * @param checkParams
	 * @throws JSONException
	 */
	final void checkShareData(String... checkParams) throws JSONException {
		// Throws on the first null or empty value, so callers can treat missing share fields like
		// a JSON parse failure in one catch.
		for (String param : checkParams) {
			if (null == param || true == param.equals("")) {
				throw new JSONException("SHARE DATA IS NULL!!!");
			}
		}
	}

	/**
	 * 删除文件
	 * 
	 * @param path
	 */
	private void deleteLocalFile(String path) {
		File file = new File(path);
		// Only regular files are deleted; directories and missing paths are left alone, and the
		// result of delete is ignored.
		if (file.isFile()) {
			file.delete();
		}
	}


	/**
	 * 判断文件是否存在
	 * 
	 * @param path
	 * @return
	 */
	final boolean fileExists(String path) {
		boolean isExists = false;
		try {
			File file = new File(path);
			// Any exception, such as from a null path, leaves the result false.
			isExists = file.isFile();
		} catch (Exception e) {
		}
		return isExists;
	}

	/**
	 * 初始化控件
	 */
	private void bindViews() {
		titleView = (TextView) findViewById(R.id.tv_order_header_xiangqing);
		share = (TextView) findViewById(R.id.tv_order_cancle);
		errorView = (TextView) findViewById(R.id.tv_order_header_back);
		backButton = (ImageView) findViewById(R.id.iv_order_header_back);
		webView = (WebView) findViewById(R.id.special_web_view);
		progressBar = (ProgressBar) findViewById(R.id.pb_special);
		// The header's text slot is hidden, yet it shares the back listener with the image, so
		// both call handleBack.
		errorView.setVisibility(View.GONE);
		titleView.setText("专题详情");
		backButton.setOnClickListener(backClickListener);
		errorView.setOnClickListener(backClickListener);
	}

	/**
	 * 点击导航头时的监听
	 */
	View.OnClickListener backClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			handleBack();
		}
	};

	/**
	 * 处理返回
	 */
	final void handleBack() {
		try {
			// Flag "4" closes the screen at once instead of stepping back through the page
			// history.
			if (flag.equals(FLAG_CLOSE)) {
				finish();
				return;
			}
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
		} catch (Exception e) {
			finish();
		}
	}

	public String getAppVersion() {
		String versionName = "";
		try {
			versionName = getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionName;
		} catch (Exception e) {

		}
		return versionName;
	}

	/** A query parameter of the url, "" when absent. */
	final String getQueryParam(String url, String key) {
		String value = Uri.parse(url).getQueryParameter(key);
		return value == null ? "" : value;
	}

	/** Forgets the last product link, so the same product opens again after another page. */
	final void resetState() {
		previousUrl = null;
		currentUrl = null;
	}

	final void onLoadComplete() {
		progressDialog.dismiss();
	}

	/** After the page asked for a login: reloads the link when logged in, otherwise opens login. */
	final void handleLogin(String url) {
		// The URL is treated as a path under the shop host and signed again by buildWebUrl before
		// reloading.
		if (UserSession.isFirstLaunch) {
			webView.loadUrl(buildWebUrl(url));
		} else {
			LoginUtil.getInstance().goToLogin(this);
		}
	}

	/** Lets the page ask the app to log in; the page passes the link to reload afterwards. */
	class LoginJavaScriptInterface {
		final SpecialActivity activity = SpecialActivity.this;

		@JavascriptInterface
		public void login(String url) {
			// Bridge calls do not arrive on the UI thread, so the work is posted to handler before
			// it touches the WebView.
			handler.post(new LoginCallbackTask(this, url));
		}
	}

	public String extractDigits(String str) {
		String result = "";
		// Keeps every ASCII digit in order; an empty string gives "".
		for (int i = 0; i < str.length(); i++) {
			char tempChar = str.charAt(i);
			if (tempChar >= '0' && tempChar <= '9') {
				result += tempChar;
			}
		}

		return result;
	}

}
