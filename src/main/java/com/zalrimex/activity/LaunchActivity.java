/*
 * Splash screen. onCreate stores the install channel and device details in static UserSession
 * fields, and any exception there is only logged. It then starts LaunchInitRunnable on a new
 * thread. The handler is a LaunchHandler bound to this activity. onResume records the previous
 * page and marks the current one as "welcome".
 */
package com.zalrimex.activity;

import com.zalrimex.deviceinfo.DeviceIdHelper;
import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.zalrimex.cache.UserSession;
import com.zalrimex.chunbomall.R;
import com.zalrimex.util.PhoneInfo;
import com.zalrimex.util.Utility;
import com.common.tools.StringUtils;

import java.net.URLEncoder;

@SuppressLint("HandlerLeak")
public class LaunchActivity extends BasicActivity {
	/** Time the splash stays before LaunchHandler routes on, in ms. */
	static long splashDelay = 2000;
	/** Longest wait, from launch, for the splash-ad answer that still shows the ad, in ms. */
	public static long welcomeTimeout = 3000;
	SharedPreferences configPreferences;
	Handler handler = new LaunchHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launch);
		try {
			UserSession.channelName = Utility.getChannelFromApk(LaunchActivity.this);
			initDeviceInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}
		new Thread(new LaunchInitRunnable(this)).start();
	}

	public void initUmengUpdate() {
		com.umeng.update.c.c(this);
		com.umeng.update.c.c(false);
		com.umeng.update.c.e(false);
	}

	/**
	 * Compares the character count with the byte count in the default charset. More bytes means
	 * some character needs several bytes, and then the whole string is URL-encoded as UTF-8. For
	 * example, "abc" is returned unchanged, and "é" becomes "%C3%A9". If encoding fails, an empty
	 * string is returned.
	 */
	String encodeIfNonAscii(String sb) {
		if (sb.length() < sb.getBytes().length) {
			try {
				sb = URLEncoder.encode(sb, "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
				sb = "";
			}
		}
		return sb;
	}

	@Override
	protected void onResume() {
	    // The page that was current before this one is kept in lastPage before currentPage is
	    // overwritten.
	    if (!UserSession.lastPage.equals(UserSession.currentPage)) {
	    	UserSession.lastPage = UserSession.currentPage;
	    }
	    UserSession.currentPage = "welcome";
	    
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initData() {
	}

	private void initDeviceInfo() {
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The screen size in pixels is stored so other code can read it from UserSession.
		UserSession.screenWidth = dm.widthPixels;
		UserSession.screenHeight = dm.heightPixels;

		UserSession.appVersion = encodeIfNonAscii(Utility
				.getVersion(LaunchActivity.this));
		UserSession.deviceId = DeviceIdHelper.getDeviceId(LaunchActivity.this);
		UserSession.deviceInfo = encodeIfNonAscii(PhoneInfo.getProductName());
		UserSession.clientIp = PhoneInfo.GetHostIp();
		UserSession.sdkVersion = StringUtils.encode(Build.VERSION.SDK_INT + "");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Clears the inherited background flag each time the activity becomes visible.
		isInBackground = false;
	}
}
