/*
 * Hosts the five-tab home screen: bottom tabs swap fragments inside one container by hiding all of
 * them and then showing or lazily adding the chosen one in a single transaction, while the cart
 * fragment is rebuilt on every visit. Creation wires the views, restores session values from the
 * "user" preferences, sends the auto-login, force-update and pop-up ad requests, and routes the
 * launch intent. Each resume commits any tab switch deferred while the app was in the background,
 * reloads the cart, and reloads tab data when the static fragment version has changed. Tab
 * switches, pauses and resumes feed page events into BigData through a map from view id to page
 * id.
 */
package com.zalrimex.activity;

import com.zalrimex.deviceinfo.DeviceIdHelper;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrimex.application.ZalriMexApplication;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.UserSession;
import com.zalrimex.chunbomall.R;
import com.zalrimex.fragment.BaseFragment;
import com.zalrimex.fragment.HomeClassifyNewFragment;
import com.zalrimex.fragment.HomeCookBookFragment;
import com.zalrimex.fragment.HomeMyZalrimexFragment;
import com.zalrimex.page.homehome.Fragment_HomeHome;
import com.zalrimex.page.htmlfive.LandPageActivity;
import com.zalrimex.page.shopping_cart.FragmentHomeShoppingcart;
import com.zalrimex.ui.DialogFactory;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.BigData;
import com.zalrimex.util.NetStateChangeReceiver;
import com.zalrimex.util.PatchUtil;
import com.zalrimex.util.PhoneInfo;
import com.zalrimex.util.PromptUtil;
import com.zalrimex.util.ShoppingIconUtil;
import com.zalrimex.util.Utility;
import com.common.das.HttpClient;
import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.update.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several fields are static (cartCountView, userPrefs, networkChecked and the version counters),
 * so they are shared by every instance of this activity and outlive any one of them.
 */
@SuppressLint("HandlerLeak")
public class MainActivity extends BaseActivity implements View.OnClickListener{
	RelativeLayout homeTab;//home_main_home
	RelativeLayout classifyTab;//home_main_classify
	RelativeLayout findTab;//home_main_find
	RelativeLayout cartTab;//home_main_shoppingcart
	RelativeLayout myZalrimexTab;//home_main_mychunbo

	/** 底部选项卡数字显示 */
	public static TextView cartCountView;

	TextView homeTabText;//首页文字
	TextView classifyTabText;//分类文字
	TextView findTabText;//发现文字
	TextView cartTabText;//购物车文字
	TextView myZalrimexTabText;//我的文字

	ImageView homeTabIcon;//首页图标
	ImageView classifyTabIcon;//分类图标
	ImageView findTabIcon;//发现图标
	ImageView cartTabIcon;//购物车图标
	ImageView myZalrimexTabIcon;//我的图标

	/**
	 * Tab chosen last by changeBottom; it starts as homeTab in initViews and lets a repeat tap
	 * return early.
	 */
	RelativeLayout currentTab;
	TextView currentTabText;

	Fragment_HomeHome homeFragment; // 首页
	private HomeCookBookFragment cookBookFragment; // 发现
	private HomeMyZalrimexFragment myZalrimexFragment; // 我的
	private HomeClassifyNewFragment classifyFragment; // 分类
	public FragmentHomeShoppingcart cartFragment; // 购物车
	public static SharedPreferences userPrefs;

	/**
	 * Fragment selected last; changeFragment compares against it to spot a second tap on the same
	 * tab and refresh that tab.
	 */
	private BaseFragment currentFragment;

	SharedPreferences userPrefsInstance;

	/**
	 * Time in ms of the last back press that showed the exit hint; a second press within 2000 ms
	 * exits.
	 */
	private long lastBackPressTime = 0;

	private ConnectivityManager connectivityManager;
	/**
	 * Static, so the network toast in checkNetworkState appears at most once while the class stays
	 * loaded, even if the activity is recreated.
	 */
	private static boolean networkChecked = false;

	AnimationSet showAnimation;
	/**
	 * Built in initData and started by changeBottom on the newly selected tab;
	 * MainTabAnimationListener receives its events.
	 */
	private AnimationSet hideAnimation;

	/**
	 * Request codes matched in onRequestPermissionsResult; when the location branch throws,
	 * handling falls through to the phone case.
	 */
	public static final int REQUEST_LOCATION_PERMISSION = 101;
	public static final int REQUEST_PHONE_PERMISSION = 102;
	private static final int REQUEST_LOCATION_PERMISSION_OLD = 1001;
	private static final int REQUEST_PHONE_PERMISSION_OLD = 1002;

	com.google.gson.Gson gson = null;
	public android.support.v4.app.FragmentManager fragmentManager;
	/**
	 * Set by changeFragment while the app is in the background, then committed and cleared at the
	 * start of onResume, so a tab switch that arrives in the background is applied when the user
	 * returns.
	 */
	private FragmentTransaction pendingTransaction; // 延迟提交的transaction

    /** 用于跟踪当前激活的视图选项卡的id, 以供大数据调用 */
    private int currentViewId = R.id.home_main_home;

    /** key是上面viewId的string化, value是页面在页面表里的id */
    private Map<String, String> viewIdToPageId = null;

    /**
     * 上次加载的界面选项卡版本
     * <p> 与currentFragmentVersion不同时, onResume会刷新选项卡.
     */
    public static int lastFragmentVersion = 1;

    /**
     * 当前界面选项卡版本
     * <p> 这个值被修改后, 最近的onResume将会使选项卡重新加载.
     */
    public static int currentFragmentVersion = 1;

	/**
	 * 检查强制更新信息
	 */
	private void checkAppVersion() {
		// Sends the installed version name; UpdateCheckCallback receives the server reply.
		UpdateCheckCallback versionCheckCallback = new UpdateCheckCallback(this);
		RequestParams requestParams = new RequestParams();
		requestParams.put("version", Utility.getVersion(this));
		HttpClient.getInstance().post("https://api.shop.example/AppConfig/VersionForceUpdate",
				requestParams, versionCheckCallback);
	}

	/**
	 * 检查本地版本和最新版本
	 *
	 * @param version 最新版本号
	 * @return 本地版本需要升级返回true, 否则返回false
	 */
	public boolean isNewerVersion(String version) {
		// True only when the server version sorts strictly after the installed one. For example,
		// "1.10" against an installed "1.9" compares 10 > 9 and returns true, while null on either
		// side returns false.
		String currentVersion = Utility.getVersion(MainActivity.this);
		if (currentVersion == null || version == null)
			return false;
		if (compareVersions(version, currentVersion)  == 0)
			return false;//版本号相等不需要升级
		if (compareVersions(version, currentVersion) > 0) //最新版本号大于当前版本号需要升级
			return true;
		return false;
	}

	/** 按点分隔的各段逐段比较版本号, 数字段按数值比较 */
	private static int compareVersions(String a, String b) {
		// split takes a regex, so the dot is escaped; each segment is trimmed before it is
		// compared.
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		// The shorter version is padded with "0" segments, so "1.2" compares equal to "1.2.0".
		int n = Math.max(pa.length, pb.length);
		for (int i = 0; i < n; i++) {
			String sa = i < pa.length ? pa[i].trim() : "0";
			String sb = i < pb.length ? pb[i].trim() : "0";
			int c;
			try {
				// Both segments must parse as long; if either fails (for example "2-beta"), that
				// pair falls back to case-insensitive string order, where only the sign of the
				// result matters to callers.
				long x = Long.parseLong(sa);
				long y = Long.parseLong(sb);
				// Compares without subtracting, so very large segment values cannot overflow.
				c = x < y ? -1 : (x == y ? 0 : 1);
			} catch (NumberFormatException e) {
				c = sa.compareToIgnoreCase(sb);
			}
			// The first differing segment decides: "2.0.9" against "2.1" stops at the second
			// segment, where 0 < 1.
			if (c != 0)
				return c;
		}
		return 0;
	}

	private Dialog updateDialog; // 升级弹出框
	/**
	 * The dialog is created once and then reused, so later calls keep the first message and the
	 * first download path; show is skipped while the dialog is already visible.
	 */
	public void showUpdateDialog(final String downPath, String messageValue) {
		String message;
		// A blank message, as judged by Utility.stringIsNull, is replaced by the default text.
		if (true == Utility.stringIsNull(messageValue))
			message = "该版本已不再维护，请升级.";
		else
			message = messageValue;

		ViewUrlClickListener upgradeListener = new ViewUrlClickListener(MainActivity.this, downPath);
		ExitClickListener exitListener = new ExitClickListener(MainActivity.this);

		if (null == updateDialog)
			updateDialog = DialogFactory.createTwoButtonDialog(MainActivity.this, "", message, "退出",
					exitListener, "升级", upgradeListener);

		if (!updateDialog.isShowing())
			updateDialog.show();
	}

	Dialog messageDialog; // 更新提示框
	/**
	 * Unlike showUpdateDialog, this builds a new dialog on every call and overwrites
	 * messageDialog.
	 */
	public void showUpdateMessage(String downPath, String comment) {
		messageDialog = DialogFactory.createTwoButtonDialog(MainActivity.this, "", comment, "取消",
				new DismissDialogClickListener(this), "升级", new ViewUrlClickListener(this, downPath));
		messageDialog.show();
	}

	Dialog noticeDialog; // 新版本提示框
	/**
	 * Same shape as showUpdateMessage, but it uses the Dismiss and ViewUrlDismiss listener
	 * variants and stores the dialog in noticeDialog.
	 */
	public void showNewVersionDialog(String downPath, String description) {
		noticeDialog = DialogFactory.createTwoButtonDialog(MainActivity.this, "", description, "取消",
				new DismissClickListener(this), "升级", new ViewUrlDismissClickListener(this, downPath));
		noticeDialog.show();
	}

	/** 配置友盟更新并检查更新 */
	public void configureUmengUpdate() {
		c.e(false);
		c.c(false);
		c.c(MainActivity.this);
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// grantResults[0] throws when the array is empty, as with a cancelled request; the catch
		// blocks swallow that.
		switch (requestCode) {
		case REQUEST_LOCATION_PERMISSION:
			try {
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					homeFragment.startLocation();
				} else {
					CustomToast.showToast(MainActivity.this, "您关闭了定位的权限");
				}
				UserSession.deviceId = DeviceIdHelper.getDeviceId(this);
				// On success the location case returns here, so it reaches the phone case only
				// after an exception.
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 出错时继续按电话权限处理
		case REQUEST_PHONE_PERMISSION:
			try {
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
					UserSession.deviceId = DeviceIdHelper.getDeviceId(this);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			break;
		default:
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

    /**
	 * 获取设备ID, 没有读取手机状态权限时返回null
	 * @return 设备ID
	 */
	public String getDeviceId(Context context) {
		// Checks READ_PHONE_STATE for this package through PackageManager before calling
		// TelephonyManager.getDeviceId, which needs that permission.
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (context.getPackageManager().checkPermission(
				"android.permission.READ_PHONE_STATE", context.getPackageName()) == PackageManager.PERMISSION_GRANTED)
			return tm.getDeviceId();
		else
			return null;
	}

	private void initUserSession() {
		// Creates the shared cart list only once and zeroes its count and total at that point;
		// later calls keep any existing items.
		if (UserSession.cartProducts == null) {
			UserSession.cartProducts = new ArrayList<>();
			UserSession.cartCount = 0;
			UserSession.cartTotal = "0";
		}

		RequestParams params = new RequestParams();
		userPrefsInstance = getSharedPreferences("user", Context.MODE_PRIVATE);
		String state = userPrefsInstance.getString("state", "notlogin");
		// The stored login token, empty if it was never saved, also becomes UserSession.pushToken
		// and is sent as login_token.
		UserSession.pushToken = userPrefsInstance.getString("login_token", "");
		System.out.println(state+"state");
		params.put("login_token", UserSession.pushToken);
		// The IMEI lookup can throw; the login check is still sent, just without mobile_token.
		try {
			params.put("mobile_token",
					PhoneInfo.getIMEI(MainActivity.this));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 安卓客户端标识
		params.put("mobile_terrace", "2");

		// 发送请求
		HttpClient.getInstance().postWithContext(ApiUrls.checkLogin, params, getApplicationContext(), new AutoLoginCallback(this));
	}

	/**
	 * 解析返回数据, 如有落地页地址则打开落地页.
	 * @param response 返回数据
	 */
	final void openLandingPage(String response) {
		// getString throws when "landurl" is missing or the JSON is malformed, and the empty
		// catches turn both cases into no navigation.
		try {
			JSONObject jsonObject = new JSONObject(response);
			String url = jsonObject.getString("landurl");

			// Only a non-empty URL opens LandPageActivity, passed as the "url" extra.
			if (url != null && !url.equals("")) {
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, LandPageActivity.class);
				intent.putExtra("url", url);
				startActivity(intent);
			}
		} catch (JSONException e) {
		} catch (Exception e) {
		}
	}

	/** 正在显示的对话框, 首页加载时关闭 */
	public Dialog activeDialog;

	/** 显示首页弹出广告, 点击图片关闭 */
	public void showMessageImage(String imageUrl) {
		// ImageLoader fills the bare ImageView asynchronously and uses the default placeholder
		// until then. The dialog is kept in activeDialog so other code can close it, and a tap on
		// the image also dismisses it.
		ImageView adImage = new ImageView(this);
		ImageLoader.getInstance().displayImage(imageUrl, adImage, ZalriMexApplication.getImageOptions(R.drawable.mo_ren_class_5_4));
		activeDialog = new Dialog(this, R.style.dialog);
		activeDialog.setContentView(adImage);
		adImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activeDialog.dismiss();
			}
		});
		activeDialog.show();
	}

	private String hotSalesUrl; // 缓存的火热促销页地址
	/**
	 * Stores the link that showHotSales passes on; until this is called, that extra is null.
	 */
	public void cacheHotSales(String url) {
		hotSalesUrl = url;
	}

	/** 显示火热促销页面 */
	public void showHotSales() {
		// SpecialActivity receives flag "4", the cached link and the hot-sales title as extras.
		Intent intent = new Intent(this, SpecialActivity.class);
		intent.putExtra("flag", "4");
		intent.putExtra("link", hotSalesUrl);
		intent.putExtra("name", getString(R.string.home_fragmen_hot_sales_promotion));
		startActivity(intent);
	}

	/** 从本地读取用户名 */
	final void loadUsername() {
		// Empty string when no username has been saved.
		String username = getSharedPreferences("user", Context.MODE_PRIVATE).
				getString("username", "");
		UserSession.userName = username;
	}

	/**
	 * Called from both onCreate and onNewIntent, so relaunching an existing instance still
	 * switches tabs. Any non-empty flag other than "cart" selects home, and no page-switch event
	 * is reported here, unlike onClick.
	 */
	private void handleIntent(Intent intent) {
		// 切换首页,购物车
		String flag = intent.getStringExtra("flag");
		if (flag != null && !flag.equals("")) {
			if (flag.equals("cart")) {
				changeBottom(cartTab);
				changeFragment(cartTab);
			} else {
				changeBottom(homeTab);
				changeFragment(homeTab);
			}

		}

		// 设置跳转到订单页面
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			String startPage = bundle.getString("purpose");
			// purpose "order" opens AllOrderFormActivity on top, whatever the flag handling above
			// did.
			if(startPage!=null && !startPage.equals("") && startPage.equals("order")){
				Intent nextStep = new Intent(this, AllOrderFormActivity.class);
				startActivity(nextStep);
			}
		}
	}
	
	/**
	 * Maps the active network to UserSession.networkType: 2 for mobile, 1 for Wi-Fi, 0 when there
	 * is none or it is disconnected. Other connected types leave networkType unchanged.
	 */
	public void checkNetworkState() {
		if (true != networkChecked) {
			// 设置网络识别服务
			connectivityManager = (ConnectivityManager) getApplicationContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			// 判断网络状态
			NetworkInfo networkInfo;			
			String message = "";
			networkInfo = connectivityManager.getActiveNetworkInfo();

			if (networkInfo != null) {
				if (networkInfo.isConnected()) {
					if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
						message += "当前为非Wifi环境";
						UserSession.networkType = 2;
					} else {
						message += "WiFi环境";
					}
					
					// The Wi-Fi branch overwrites the message built above instead of appending to
					// it.
					if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
						message = "当前为WiFi环境";
						UserSession.networkType = 1;
					}
				} else {
					message = "当前无网络";
					UserSession.networkType = 0;
				}
			} else {
				message = "当前无网络";
				UserSession.networkType = 0;
			}

			CustomToast.showToast(MainActivity.this, message);
			networkChecked = true;
		}
	}
	/**
	 * 请求用户的购物车产品
	 */
	final void loadCart() {
		// 初始化参数
		RequestParams params = new RequestParams();
		// Uses the current session id; CartRefreshCallback receives the reply.
		params.put("session_id", UserSession.sessionId);
		HttpClient.getInstance().post("https://api.shop.example/Cart/ChooseProductCart", params,
				new CartRefreshCallback(this));
	}

	/** 用购物车数据更新本地购物车列表 */
	final void applyCartData(JSONObject json) {
		// Order matters: the special product is pulled out of UserSession.cartProducts only after
		// ShoppingIconUtil has processed the JSON.
		ShoppingIconUtil.countShoppingCartNum(json);
		removeSpecialProduct();
	}

	/** 查找购物车中是否有特殊产品并将其移除 */
	final void removeSpecialProduct() {
		// Product id 7545 is removed from the cart list and tracked separately through
		// FragmentHomeShoppingcart's static selected flag and quantity.
		boolean getSpecialCommodity = false;
		// 判断购物车是否含有特殊产品，检测数量
		for (int i = 0; i < UserSession.cartProducts.size(); i++) {
			if ("7545".equals(UserSession.cartProducts.get(i).getProduct_id())) {
				FragmentHomeShoppingcart.shoppingBagSelected = true;
				FragmentHomeShoppingcart.shoppingBagQuantity = UserSession.cartProducts
						.get(i).getQuantity();
				// i-- after remove stops the loop from skipping the element that shifts into index
				// i; if the id appears more than once, the last match's quantity wins.
				UserSession.cartProducts.remove(i);// 移除
				i--;
				getSpecialCommodity = true;
			}
		}
		// 购物车中没有特殊产品
		if (!getSpecialCommodity) {
			FragmentHomeShoppingcart.shoppingBagSelected = false; // 特殊赠品(国药准字）
			FragmentHomeShoppingcart.shoppingBagQuantity = 1; // 特殊产品数量
		}
	}

	/**
	 * 更新购物车角标数量
	 */
	final void updateCartBadge() {
		// The badge shows the sum of item quantities plus the separately tracked special product
		// when it is selected. For example, quantities 3 and 4 plus a selected quantity of 1 show
		// "8". UserSession.cartCount leaves the special product out, and visibility depends only
		// on that count.
		int cartCount = 0;
		if (UserSession.cartProducts == null || UserSession.cartProducts.size() == 0) {
			UserSession.cartCount = 0;
		} else {
			for (int i = 0; i < UserSession.cartProducts.size(); i++) {
				int temp = UserSession.cartProducts.get(i).getQuantity();
				System.out.println("quantity:"+temp);
				cartCount += temp;
			}
			UserSession.cartCount = cartCount;
			if(FragmentHomeShoppingcart.shoppingBagSelected == true){
				cartCount += FragmentHomeShoppingcart.shoppingBagQuantity;
			}
			// Totals above 99 are capped, so 120 shows as "99+".
			String count = cartCount > 99 ? "99+" : "" + cartCount;
			cartCountView.setText(count);

			ShoppingIconUtil.update_ShouYe_ShoppingIcon();
		}
		
		// A cart holding only the special product has an empty list, so cartCount is 0 and the
		// badge is hidden.
		if (UserSession.cartCount == 0) {
			cartCountView.setVisibility(View.INVISIBLE);
		} else {
			cartCountView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // Views must exist before listeners and initData run, and handleIntent relies on the tabs
        // and fragment manager they set up.
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);

		this.initViews();
        // Session setup failures are ignored so that the screen still opens.
        try {
            this.initUserSession();
        } catch (Exception ignore) {}
        this.initListeners();
        this.initData();
        this.handleIntent(getIntent());
        this.checkAppVersion();
        // Pop-up ad request; AdImageCallback receives the response.
        HttpManager.getInstance().send(ApiUrls.POP_HOME_URL, new RequestParams(), new AdImageCallback(this));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent delivered to the running instance goes through the same tab and order
		// routing as the launch intent.
		handleIntent(intent);
	}

	@Override
	protected void initViews() {
		// cartCountView is static, so each new instance replaces it with its own badge view.
		cartCountView = (TextView) findViewById(R.id.tv_number);
		homeTab = (RelativeLayout) findViewById(R.id.home_main_home);
		classifyTab = (RelativeLayout) findViewById(R.id.home_main_classify);
		findTab = (RelativeLayout) findViewById(R.id.home_main_find);
		cartTab = (RelativeLayout) findViewById(R.id.home_main_shoppingcart);
		myZalrimexTab = (RelativeLayout) findViewById(R.id.home_main_mychunbo);
		// Home is the starting tab, matching currentViewId and the fragment that initData adds.
		currentTab = homeTab;

		homeTabText = (TextView) findViewById(R.id.tv_home_home);
		classifyTabText = (TextView) findViewById(R.id.tv_classify_home);
		findTabText = (TextView) findViewById(R.id.tv_find_home);
		cartTabText = (TextView) findViewById(R.id.tv_shoppingcart_home);
		myZalrimexTabText = (TextView) findViewById(R.id.tv_mychunbo_home);
		currentTabText = homeTabText;

		homeTabIcon = (ImageView) findViewById(R.id.iv_home_main_home);
		classifyTabIcon = (ImageView) findViewById(R.id.iv_classify_main_home);
		findTabIcon = (ImageView) findViewById(R.id.iv_find_main_home);
		cartTabIcon = (ImageView) findViewById(R.id.iv_shoppingcart_main_home);
		myZalrimexTabIcon = (ImageView) findViewById(R.id.iv_mychunbo_main_home);

		// Screen size in pixels is cached on UserSession for use elsewhere.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		UserSession.screenWidth = dm.widthPixels;
		UserSession.screenHeight = dm.heightPixels;
	}

	@Override
	protected void initListeners() {
		homeTab.setOnClickListener(this);
		classifyTab.setOnClickListener(this);
		findTab.setOnClickListener(this);
		cartTab.setOnClickListener(this);
		myZalrimexTab.setOnClickListener(this);
		// CartCountWatcher sees every badge text change made by updateCartBadge.
		cartCountView.addTextChangedListener(new CartCountWatcher(this));
	}

    @Override
    protected void onResume() {
        // The map is built lazily because onResume can run before any tab switch or pause.
        if(viewIdToPageId == null)
            initViewIdMap();

        // Applies a tab switch that was deferred in the background; commitAllowingStateLoss avoids
        // an exception if state was already saved.
        if (pendingTransaction != null) {
            pendingTransaction.commitAllowingStateLoss();
            pendingTransaction = null;
        }

        // report page switch
        BigData.getInstance().addData(viewIdToPageId.get(""+currentViewId), "", "1", "");

        // The cart is reloaded on every resume so the badge reflects changes made on other
        // screens.
        this.loadCart();
        if (PatchUtil.getInstance().getIsRestart()) { // 补丁需重启时提示
            PromptUtil.restartDialog(PatchUtil.getInstance().getRestartPrompt(), this);
        }

        // Records the previous page before marking this screen as "index".
        if(!UserSession.lastPage.equals(UserSession.currentPage)){
            UserSession.lastPage = UserSession.currentPage;
        }
        UserSession.currentPage = "index";
        this.resumed = true;

        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation myTranslate2=new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -0.3f,Animation.RELATIVE_TO_SELF, 0.0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        animationSet.addAnimation(myTranslate2);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setFillAfter(true);
        animationSet.setStartOffset(100);
        animationSet.setDuration(500);

        // 如果MainActivity的版本已更新, 则代表界面需要更新
        if (lastFragmentVersion != currentFragmentVersion) {
            // Any change to currentFragmentVersion since the last resume reloads home and classify
            // data once; fragments not created yet are skipped.
            lastFragmentVersion = currentFragmentVersion;

            if (homeFragment != null) {
                homeFragment.loadHome();
            }
            if (classifyFragment != null) {
                classifyFragment.loadData();
            }
        }

        super.onResume();
    }

	/**
	 * 初始化界面片段
	 */
	@Override
	protected void initData() {
		// initData creates the manager before changeFragment can need it.
		fragmentManager = getSupportFragmentManager();

		// The home fragment is added directly with commit() and set as currentFragment, so the
		// first tap on Home counts as a repeat and refreshes it.
		homeFragment = new Fragment_HomeHome();
		currentFragment = homeFragment;
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(R.id.ll_home_main, homeFragment).commit();

		// The show animation slides up from 5% of its own height while fading in from 0.15 alpha;
		// the hide animation slides 5% down while fading out. Each runs for 150 ms.
		showAnimation = new AnimationSet(true);
		TranslateAnimation myTranslate2=new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.05f,Animation.RELATIVE_TO_SELF, 0.0f);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.15f, 1.0f);
		showAnimation.addAnimation(myTranslate2);
		showAnimation.addAnimation(alphaAnimation);
		showAnimation.setDuration(150);
		
		hideAnimation = new AnimationSet(true);
		myTranslate2=new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.05f);
		alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		hideAnimation.addAnimation(myTranslate2);
		hideAnimation.addAnimation(alphaAnimation);
		hideAnimation.setDuration(150);
		hideAnimation.setAnimationListener(new MainTabAnimationListener(this));
	}

	@Override
	public void onClick(View v) {
		// The bottom bar updates first, then the fragments, then the report, which still reads the
		// previous currentViewId.
		changeBottom(v);
		changeFragment(v);
        reportPageSwitch(v.getId());
	}

	public void changeFragment(View v) {
		// Fetched lazily in case initData has not run yet.
		if (fragmentManager == null)
			fragmentManager = getSupportFragmentManager();
		
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		// Every existing fragment is hidden in the same transaction that shows the chosen one, so
		// only one is visible after commit.
		hideAllFragments(transaction);

		switch (v.getId()) {
		case R.id.home_main_home:
			if (homeFragment == null) {
				homeFragment = new Fragment_HomeHome();

				transaction.add(R.id.ll_home_main, homeFragment);
			} else {
				transaction.show(homeFragment);
			}

			// 再次点击当前选项卡时刷新
			if (currentFragment == homeFragment) {
				homeFragment.loadHome();
			}

			currentFragment = homeFragment;
			break;
		case R.id.home_main_classify:
			if (classifyFragment == null) {
				classifyFragment = new HomeClassifyNewFragment();

				transaction.add(R.id.ll_home_main, classifyFragment);
			} else {
				transaction.show(classifyFragment);
			}

			currentFragment = classifyFragment;
			break;
		case R.id.home_main_find:
			if (cookBookFragment == null) {
				cookBookFragment = new HomeCookBookFragment();

				transaction.add(R.id.ll_home_main, cookBookFragment);
			} else {
				transaction.show(cookBookFragment);
			}

			// 再次点击当前选项卡时刷新
			if (currentFragment == cookBookFragment) {
				cookBookFragment.refresh();
			}
			currentFragment = cookBookFragment;
			break;
		case R.id.home_main_shoppingcart:
			/* 购物车界面每次都重新创建 */
			if(cartFragment != null){ // 移除已有的实例
				transaction.remove(cartFragment);
			}
			cartFragment = new FragmentHomeShoppingcart();
			transaction.add(R.id.ll_home_main, cartFragment);
			currentFragment = cartFragment;
			break;
		case R.id.home_main_mychunbo:
			if (myZalrimexFragment == null) {
				myZalrimexFragment = new HomeMyZalrimexFragment();

				transaction.add(R.id.ll_home_main, myZalrimexFragment);
			} else {
				transaction.show(myZalrimexFragment);
			}

			currentFragment = myZalrimexFragment;

			break;
		}

		// In the background the transaction is kept for onResume instead of being committed; a
		// later switch replaces a pending one, and exceptions from commit are swallowed.
		try {
			if (!NetStateChangeReceiver.isBackground(MainActivity.this)) {
				transaction.commitAllowingStateLoss();
			} else {
				pendingTransaction = transaction;
			}
		} catch (Exception e) {

		}
	}

	private void hideAllFragments(FragmentTransaction fragmentTransaction) {
		if (homeFragment != null) {
			fragmentTransaction.hide(homeFragment);

		}
		if (classifyFragment != null) {
			fragmentTransaction.hide(classifyFragment);

		}
		if (cookBookFragment != null) {
			fragmentTransaction.hide(cookBookFragment);

		}
		if (cartFragment != null) {
			fragmentTransaction.hide(cartFragment);

		}
		if (myZalrimexFragment != null) {
			fragmentTransaction.hide(myZalrimexFragment);

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first press, or one more than 2000 ms after the last, shows the hint and resets the
		// timer; a second press within that window exits. The back key never reaches
		// super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				CustomToast.showToast(getApplicationContext(), "再按一次退出程序");
				lastBackPressTime = System.currentTimeMillis();
			} else
			{
				this.exitApp();
			}
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	public void exitApp() {

		((ZalriMexApplication) getApplication()).finishActivity();
	}

	public void changeBottom(View view) {
		// A tap on the tab that is already current returns early, so its animation does not
		// replay.
		if(currentTab.getId() == view.getId())
			return;
		
		switch (view.getId()) {
		case R.id.home_main_home:
			currentTab = homeTab;
			break;
		case R.id.home_main_classify:
			currentTab = classifyTab;
			break;
		case R.id.home_main_find:
			currentTab = findTab;
			break;
		case R.id.home_main_shoppingcart:
			currentTab = cartTab;
			break;
		case R.id.home_main_mychunbo:
			currentTab = myZalrimexTab;
			break;
		}
		// Only the newly selected tab plays hideAnimation.
		currentTab.startAnimation(hideAnimation);
	}
	
	@Override
	protected void onDestroy() {
		// Buffered BigData events are sent when the activity is destroyed.
		super.onDestroy();
        /*发送大数据包*/
		BigData.getInstance().sendMessage();
	}


    /**
     * 根据使用大数据库的界面选项卡id在选项卡界面改变后, 上传大数据
     * @param viewId 选项卡id
     */
    private void reportPageSwitch(int viewId) {
        // Event type "0" logs a from/to pair. On a real change, "2" closes the old page and "1"
        // opens the new one, matching onPause and onResume; tapping the current tab logs only the
        // "0" event.
        BigData.getInstance().addData(viewIdToPageId.get(""+currentViewId), viewIdToPageId.get(""+viewId), "0", "");

        if (currentViewId != viewId) {
            if(viewIdToPageId == null)
                initViewIdMap();

            BigData.getInstance().addData(viewIdToPageId.get("" + currentViewId), "", "2", "");
            BigData.getInstance().addData(viewIdToPageId.get("" + viewId), "", "1", "");
            // Updated last so the events above still name the previous page.
            currentViewId = viewId;
        }
    }

    /** 使用大数据库的视图id和页面id的配置表 */
    private void initViewIdMap() {
        // Keys are view ids written as decimal strings, so lookups use ""+id; each of the five
        // tabs maps to a page id from "1" to "5".
        viewIdToPageId = new HashMap<String, String>();
        viewIdToPageId.put("" + R.id.home_main_home, "1");
        viewIdToPageId.put("" + R.id.home_main_find, "3");
        viewIdToPageId.put("" + R.id.home_main_classify, "2");
        viewIdToPageId.put("" + R.id.home_main_mychunbo, "5");
        viewIdToPageId.put("" + R.id.home_main_shoppingcart, "4");
    }

    @Override
    protected void onPause() {
        if(viewIdToPageId == null)
            initViewIdMap();
        // Logs the current page with type "2" before pausing; onResume logs type "1" for the same
        // page.
        BigData.getInstance().addData(viewIdToPageId.get(""+currentViewId), "", "2", "");

        super.onPause();
    }
}
