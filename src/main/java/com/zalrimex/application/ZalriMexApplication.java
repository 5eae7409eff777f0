/*
 * Process-wide Application kept as a static singleton. onCreate installs the crash handler and
 * starts the shared services, including an image loader whose unlimited disk cache lives in the
 * app cache directory. The class keeps a list of the activities registered through addActivity and
 * removeActivity, and finishActivity uses it to close them all and kill the process. A stack of
 * product ids works with that list: addSepciaActivity pushes an id, isDestorySpecialActivity
 * decides by the count of live SingleCommodityActivity pages whether the id stays, and
 * getSplActProductId pops it later.
 */
package com.zalrimex.application;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.db.XDbHelper;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.cache.CrashHandler;
import com.zalrimex.page.location.LocationManager2;
import com.zalrimex.util.CBUtilNetwork;
import com.zalrimex.util.PatchUtil;
import com.zalrimex.util.PushUtil;
import com.zalrimex.util.UDeskUtli;

import java.io.File;
import java.util.LinkedList;

public class ZalriMexApplication extends Application {

	/**
	 * Set in onCreate, so getInstance returns null before the Application has been created.
	 */
	private static ZalriMexApplication instance;

	/** 当前会员的消息数据库，切换会员时置空 */
	public static XDbHelper xDbHelper;

	/** 图片缓存目录 */
	public static String CACHE_PATH;

	/** 相互打开的单品页超过此数时，打开者关闭，返回时再打开 */
	private static final int MAX_SPECIAL_ACTIVITIES = 3;

	/**
	 * Holds only the activities passed to addActivity, and finishActivity and
	 * isDestorySpecialActivity see nothing else.
	 */
	private final LinkedList<Activity> activities = new LinkedList<Activity>();
	/**
	 * Used as a stack: addSepciaActivity pushes at the end, and isDestorySpecialActivity and
	 * getSplActProductId pop from the end.
	 */
	private final LinkedList<String> splActProductIds = new LinkedList<String>();
	private Handler cookBookHandler;

	public static ZalriMexApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before the initializers below, so getInstance is already non-null while they
		// run.
		instance = this;
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		AppGlobals.getInstance().setContext(this);
		CBUtilNetwork.initNetwork(this);
		LocationManager2.getInstance().init(this);
		initImageLoader();
		PatchUtil.getInstance().getPatch();
		UDeskUtli.getUDeskUtli().initApiKey(this);
		PushUtil.getInstace().setContext(this);
		PushUtil.getInstace().customePushNotify();
	}

	private void initImageLoader() {
		File cacheDir = StorageUtils.getCacheDirectory(this);
		CACHE_PATH = cacheDir.getPath();
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.diskCache(new UnlimitedDiskCache(cacheDir))
				.defaultDisplayImageOptions(getImageOptions(0))
				.build());
	}

	public static DisplayImageOptions getImageOptions(int resId) {
		return getImageOptions(resId, true);
	}

	/**
	 * One resId serves all three placeholders. RGB_565 uses 2 bytes per pixel instead of 4 and
	 * drops alpha, so a 100x100 bitmap takes 20,000 bytes rather than 40,000.
	 */
	public static DisplayImageOptions getImageOptions(int resId, boolean cacheOnDisk) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(resId)
				.showImageForEmptyUri(resId)
				.showImageOnFail(resId)
				.cacheInMemory(true)
				.cacheOnDisk(cacheOnDisk)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	/** 按当前会员ID打开消息数据库 */
	public void initDB() {
		xDbHelper = new XDbHelper(this);
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/** 关闭所有页面并结束进程 */
	public void finishActivity() {
		// Loops over a copy, so a removeActivity call made while finishing cannot change the list
		// being iterated.
		for (Activity activity : new LinkedList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
		// The process is killed right after the finish calls, so those activities' onDestroy may
		// never run.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public Handler getCookBookHandler() {
		// Created on first call and bound to the main looper, so posted work runs on the UI thread
		// whichever thread asks.
		if (cookBookHandler == null) {
			cookBookHandler = new Handler(Looper.getMainLooper());
		}
		return cookBookHandler;
	}

	/** 记录打开新单品页的单品ID */
	public void addSepciaActivity(String productId) {
		splActProductIds.add(productId);
	}

	/** 打开的单品页过多时返回true，打开者关闭；否则打开者保留，无需再打开 */
	public boolean isDestorySpecialActivity() {
		int open = 0;
		for (Activity activity : activities) {
			// Counts only registered SingleCommodityActivity pages that are not already finishing.
			if (activity instanceof SingleCommodityActivity && !activity.isFinishing()) {
				open++;
			}
		}
		// With three such pages, open is 3 and 3 >= 3, so true is returned and the pushed id stays
		// for getSplActProductId. With two pages, the id just added is popped and false is
		// returned.
		if (open >= MAX_SPECIAL_ACTIVITIES) {
			return true;
		}
		// removeLast throws NoSuchElementException on an empty list, so addSepciaActivity must
		// have been called first.
		splActProductIds.removeLast();
		return false;
	}

	/** 返回时需要再打开的单品ID，没有时为null */
	public String getSplActProductId() {
		// Pops the newest id, so repeated returns reopen product pages in the reverse order of
		// opening.
		return splActProductIds.isEmpty() ? null : splActProductIds.removeLast();
	}
}
