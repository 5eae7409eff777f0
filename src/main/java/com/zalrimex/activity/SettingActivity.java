/*
 * Settings screen with account, help, share, cache and logout entries. On create and on each
 * resume, the logout row is shown only when UserSession.isFirstLaunch is true, and a
 * CacheSizeCalculator thread starts. Each click is gated on CB_Activity.finishing and records a
 * numeric id with trackClick before it acts. The profile, safety and address entries go through
 * checkLogin first, which opens the login screen instead when that flag is false. Logout sends the
 * session id to the server and resets the local session at once. Cache clearing runs only after a
 * confirmation dialog.
 */
package com.zalrimex.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrimex.chunbomall.R;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.UserSession;
import com.zalrimex.page.VersionInfo.VersionInfoActivity;
import com.zalrimex.page.login_register.ActivityLoginAndRegister;
import com.zalrimex.sdk.share.ShareController;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.UMengShareManager;
import com.zalrimex.util.Utility;
import com.common.das.HttpClient;
import com.net.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.IOException;

/**
 * 设置界面
 */

public class SettingActivity extends BasicActivity implements OnClickListener {
	private ImageView backButton;
	private RelativeLayout versionInfoLayout, feedbackLayout, helpCenterLayout,
			safeCenterLayout, phoneLayout, praiseLayout, personInfoLayout,
			addressLayout, recommendLayout, shareLayout, logoutLayout;
	private Button logoutButton;
	private RelativeLayout cacheClearLayout;
	public static final String shareUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=YOUR_PACKAGE_NAME&g_f=991653\u200b";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		// pageId is a static constant declared further down, so it already holds its value here.
		setPageName(pageId);
		initViews();
		initListeners();

		// 根据登陆状态显示
		updateLogoutVisibility();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 根据登陆状态显示
		updateLogoutVisibility();
		// Runs on every resume, so the size is measured again after the user comes back from
		// another screen, each time on a new thread.
		calculateCacheSize();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	/**
	 * INVISIBLE rather than GONE, so the row still keeps its space in the layout when hidden.
	 */
	private void updateLogoutVisibility() {
		if (UserSession.isFirstLaunch) {
			logoutLayout.setVisibility(View.VISIBLE);
		} else {
			logoutLayout.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void initViews() {
		logoutButton = (Button) findViewById(R.id.bt_out_activity_setting);
		logoutLayout = (RelativeLayout) findViewById(R.id.rl_out_activity_setting);
		versionInfoLayout = (RelativeLayout) findViewById(R.id.rl_versioninfo_activity_setting);
		feedbackLayout = (RelativeLayout) findViewById(R.id.rl_feedback_activity_setting);
		helpCenterLayout = (RelativeLayout) findViewById(R.id.rl_helpcenter_activity_setting);
		safeCenterLayout = (RelativeLayout) findViewById(R.id.rl_safecenter_activity_setting);
		phoneLayout = (RelativeLayout) findViewById(R.id.rl_phonenumber_activity_setting);
		praiseLayout = (RelativeLayout) findViewById(R.id.rl_praise_activity_setting);
		backButton = (ImageView) findViewById(R.id.tv_back_activity_setting);
		personInfoLayout = (RelativeLayout) findViewById(R.id.rl_personinfo_activity_setting);
		addressLayout = (RelativeLayout) findViewById(R.id.rl_add_activity_setting);
		recommendLayout = (RelativeLayout) findViewById(R.id.rl_recommend_activity_setting);
		shareLayout=(RelativeLayout) findViewById(R.id.rl_share_app);
		cacheClearLayout = (RelativeLayout) findViewById(R.id.rl_cache_clear);
		// cacheSizeText is declared at the end of the class and is package-visible.
		cacheSizeText = (TextView) findViewById(R.id.tv_cache_clear_size);
	}

	@Override
	protected void initListeners() {
		shareLayout.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		versionInfoLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		helpCenterLayout.setOnClickListener(this);
		safeCenterLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		praiseLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		personInfoLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		recommendLayout.setOnClickListener(this);
		cacheClearLayout.setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}

	/**
	 * Page id used by setPageName in onCreate.
	 */
	private static final String pageId = "22";

	@Override
	public void onClick(View v) {
		if (true != CB_Activity.finishing) {
			return;
		} else {
			if (false == CB_Activity.finishing)
				return;
		}

		Intent intent;
		switch (v.getId()) {
		case R.id.tv_back_activity_setting:
			// Each branch sends its own click id, from "0" for back through "10" for logout,
			// before it acts.
			trackClick("0");
			CB_Animation.startScaleAnimation(backButton);
			finish();
			break;
		case R.id.bt_out_activity_setting:// 退出登录
			trackClick("10");

			RequestParams params = new RequestParams();
			params.put("session_id", UserSession.sessionId);
			// The params object goes to the request and also to LogoutCallback.
			HttpClient.getInstance().request(ApiUrls.LOGOUT,
					params, getApplicationContext(),
					new LogoutCallback(this, params));

			// The session is reset right after the request is queued, without waiting for the
			// reply; the id becomes the four-letter string "null", not a null reference.
			UserSession.sessionId = "null";
			UserSession.isFirstLaunch = false;

			break;
		case R.id.rl_personinfo_activity_setting:// 个人信息设置
			// checkLogin returns true when it has redirected to login, so the break skips both
			// tracking and opening the screen.
			if (true == checkLogin()) {
				break;
			}
			trackClick("1");
			intent = new Intent();
			intent.setClass(SettingActivity.this, PersonInfoActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_safecenter_activity_setting:// 安全中心
			if (true == checkLogin()) {
				break;
			}
			trackClick("2");
			intent = new Intent();
			intent.setClass(SettingActivity.this, SafeCenterActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_add_activity_setting:// 地址管理
			if (true == checkLogin()) {
				break;
			}
			trackClick("3");
			intent = new Intent();
			intent.setClass(SettingActivity.this, AddressManagerActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_phonenumber_activity_setting:// 联系电话
			trackClick("4");
			Uri uri = Uri.parse("4000-000-000");
			// Concatenation uses the Uri's string form, giving "tel:4000-000-000"; ACTION_DIAL
			// only opens the dialer with the number filled in and places no call.
			intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + uri));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		case R.id.rl_share_app://分享App
			trackClick("5");
			shareApp();
			break;
		case R.id.rl_feedback_activity_setting:// 意见反馈
			trackClick("6");
			intent = new Intent();
			intent.setClass(SettingActivity.this, FeedbackActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_helpcenter_activity_setting:// 帮助中心
			trackClick("7");
			intent = new Intent();
			intent.setClass(SettingActivity.this, HelpCenterActivity.class);
			// HelpCenterActivity receives a relative path and a title as extras.
			intent.putExtra("link", "/HelpCenter/index_m/");
			intent.putExtra("name", "帮助中心");
			startActivity(intent);
			break;
		case R.id.rl_cache_clear:
			trackClick("8");
			showClearCacheDialog();
			break;
		case R.id.rl_versioninfo_activity_setting:// 版本信息
			trackClick("9");
			intent = new Intent();
			intent.setClass(SettingActivity.this, VersionInfoActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	private UMengShareManager shareManager;
	private void shareApp(){
		// Any exception while building the share dialog is logged and shown to the user as a short
		// message, and no dialog is shown.
		try{
			shareManager = new UMengShareManager(this);
			//获取分享的图标
			String imgPath = "";
			// The icon is first written to external storage; if that fails, saveShareIcon returns
			// an empty path, which is still passed on.
			imgPath = saveShareIcon(R.drawable.app_icon_share_128);
			ShareController dialog =new ShareController(this, shareUrl, imgPath, "优选App下载", "我发现了一个安心健康食品的购买平台，欢迎下载体验");
			UMImage icon=new UMImage(SettingActivity.this,R.drawable.app_icon_share_128);
			shareManager.setAllPlatform(SettingActivity.shareUrl,"我发现了一个安心健康食品的购买平台，欢迎下载体验", "优选App下载", icon);
			shareManager.setWXShare(SettingActivity.shareUrl,"我发现了一个安心健康食品的购买平台，欢迎下载体验","我发现了一个安心健康食品的购买平台，欢迎下载体验", icon);
					// Both share configurations must be set on shareManager before its share
					// action is handed to the dialog, and the dialog cannot be dismissed with the
					// back key.
					android.app.Dialog shareDialog = dialog.createShareDialog(shareManager.getShareAction());
			shareDialog.setCancelable(false);
			shareDialog.show();
		}catch(Exception e){
			Log.e("SettingActivity", "shareApp failed", e);
			Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
			
		}
		}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 将结果交给新浪SSO处理
		if (shareManager != null)
			shareManager.sinaSSO(requestCode, resultCode, data);
	}
	/**
	 * Writes the decoded resource to DCIM under the external storage root with a fixed name, so
	 * each share overwrites the same file. It returns Utility.saveFile's result, or an empty
	 * string when that throws IOException.
	 */
	private String saveShareIcon(int resImg){
		String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/DCIM/";
		Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), resImg);
		String imgPath = "";
		try {
			imgPath = Utility.saveFile(bitmap, "shop_share.jpg", filePath);
		} catch (IOException e) {
		}
		return imgPath;
	}
	
	/**
	 * Returns false when UserSession.isFirstLaunch is true. Otherwise it opens the login screen
	 * with an upward slide, clears the inherited finishing flag and returns true.
	 * overridePendingTransition must follow the start call to replace that launch's transition.
	 */
	private boolean checkLogin() {
		if (true == UserSession.isFirstLaunch)
			return false;
		Intent intent = new Intent();
		intent.setClass(this, ActivityLoginAndRegister.class);
		startActivityWithAnimation(intent, false);
		finishing = false;
		overridePendingTransition(R.anim.bamboy_up_in,
				R.anim.anim_not);

		return true;
	}

	// 清理图片缓存
	public void clearImageCache() {
		ImageLoader.getInstance().clearMemoryCache();
	}

	// 清理图片缓存（内存与磁盘）和分享目录
	public void resetCacheState() {
		// Clears the memory cache, then the disk cache, then starts RefreshCacheRunnable on a new
		// thread with this activity.
		clearImageCache();
		ImageLoader.getInstance().clearDiskCache();
		new Thread(new RefreshCacheRunnable(this)).start();
	}

	// 删除目录及其中的文件
	public void deleteDirectory(String path) {
		File[] files = new File(path).listFiles();
		if (files != null) {
			for (File item : files) {
				if (item.isDirectory()) {
					deleteDirectory(item.getPath());
				} else {
					item.delete();
				}
			}
		}
		new File(path).delete();
	}

	// 计算缓存大小
	public double calculateCacheSize() {
		Thread t = new Thread(new CacheSizeCalculator(SettingActivity.this,this));
		t.start();
		return 0;
	}

	// 弹框提示用户是否清理缓存
	private void showClearCacheDialog() {
		ClearCacheClickListener clearListener = new ClearCacheClickListener(this);
		// The negative button has a null listener, so it only closes the dialog.
		new AlertDialog.Builder(this).setTitle("提示")
				.setMessage("确定要清理缓存吗？").setPositiveButton("确定", clearListener)
				.setNegativeButton("取消", null).show();
	}

	// 自己计算文件缓存大小
	public static double calculateFileSize(File file) {
		double size = 0;
		try {
			if (file.exists()) {
				if (file.isDirectory()) {
					File flist[] = file.listFiles();
					for (File item : flist) {
						size += calculateFileSize(item);
					}
					return size;
				} else {
					return file.length() / 1024.0 / 1024.0;
				}
			}
			return 0;
		} catch (Exception e) {
			return 0;
		}
	}

	TextView cacheSizeText;

}
