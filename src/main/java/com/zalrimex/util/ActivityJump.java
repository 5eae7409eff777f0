/*
 * Starts activities and walks back through them while keeping ActivityManager's screen stack in
 * step. Forward jumps push the calling page onto that stack unless its class is exactly
 * MainActivity. They then start the target and, for the login or search page, replace the default
 * transition. The back methods pop from the same stack. Pushing, popping and the transition
 * overrides all cast the context to Activity, so a non-Activity context fails at those points.
 */
package com.zalrimex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalrimex.activity.MainActivity;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.login_new.ActivityLogin;
import com.zalrimex.page.search.search.ActivitySearch;

/**
 * @Description: Activity间跳转（会影响Activity堆栈信息）
 */
public class ActivityJump {

	/**
	 * 	* 正常的跳转（无参数） */
	public static void NormalJump(Context context, Class<?> cls) {
		// The check compares exact classes, so a subclass of MainActivity is still pushed; pushing
		// before starting keeps the caller on the stack for Back, BackToHome and BackByStep.
		if (!context.getClass().equals(MainActivity.class)) {
			ActivityManager.getScreenManager().pushActivity((Activity) context);
		}
		Intent intent = new Intent(context, cls);
		context.startActivity(intent);
		// overridePendingTransition only affects this jump when it is called right after
		// startActivity, so it comes last; only login and search targets get custom animations
		// here.
		if (cls  == ActivityLogin.class) {

			((Activity)context).overridePendingTransition(R.anim.bamboy_up_in, R.anim.anim_not);

		}
		if (cls  == ActivitySearch.class) {

			((Activity)context).overridePendingTransition(R.anim.act_shade, R.anim.act_left_out);

		}


    }
	
	/**
	 * 	* 带bundle参数的跳转 */
	public static void BundleJump(Context context, Class<?> cls, Bundle budle) {
		if (!context.getClass().equals(MainActivity.class)) {
			ActivityManager.getScreenManager().pushActivity((Activity) context);
		}
		Intent intent = new Intent(context, cls);
		intent.putExtras(budle);
		context.startActivity(intent);
		// Unlike NormalJump, only the login target gets a custom transition here; putExtras copies
		// the bundle's entries into the intent.
		if(cls  == ActivityLogin.class){

			((Activity)context).overridePendingTransition(R.anim.bamboy_up_in,R.anim.anim_not);

		}
	}

	/**
	 * 	* 正常的带返回值跳转（带bundle参数） */
	public static void JumpForResult(Activity activity, Class<?> cls, Bundle budle, int requestCode) {
		if (!activity.getClass().equals(MainActivity.class)) {
			ActivityManager.getScreenManager().pushActivity(activity);
		}
		Intent intent = new Intent(activity, cls);
		intent.putExtras(budle);
		// The result comes back to activity's onActivityResult tagged with this requestCode.
		activity.startActivityForResult(intent, requestCode);

		if (cls  == ActivityLogin.class) {
			activity.overridePendingTransition(R.anim.bamboy_up_in, R.anim.anim_not);
		}
	}
	
	/**
	 * 	* 跳转时不将当前Activity压入堆栈
	 */
	public static void NormalJumpFromLogin(Context context, Class<?> cls) {
		// No push happens, so the calling page is never added to ActivityManager's stack.
		Intent intent = new Intent(context, cls);
		context.startActivity(intent);
		if (cls == ActivityLogin.class) {
			((Activity)context).overridePendingTransition(R.anim.bamboy_up_in, R.anim.anim_not);
		}
	}

	/**
	 * 	* 返回上一页
	 */
	public static void Back(Context context) {
		// When this page is the stack's top, popActivity handles it; otherwise the page is just
		// finished.
		if (((Activity) context).equals(ActivityManager
				.getScreenManager().currentActivity())) {
			ActivityManager.getScreenManager().popActivity((Activity) context);
		} else {
			((Activity) context).finish();
		}
	}

	/**
	 * 	* 返回至首页 */
	public static void BackToHome(Context context) {
		// The current page is pushed first, so it is on the stack when popAllActivity runs and is
		// handled with the rest.
		if (!context.getClass().equals(MainActivity.class)) {
			ActivityManager.getScreenManager().pushActivity((Activity) context);
		}
		ActivityManager.getScreenManager().popAllActivity();
	}

	/**
	 * 	* 按照步骤返回*/
	public static void BackByStep(Context context, int step) {
		// step is passed through unchanged; the current page is pushed first, so it is on the
		// stack that popActivity(step) works on.
		if (!context.getClass().equals(MainActivity.class)) {
			ActivityManager.getScreenManager().pushActivity((Activity) context);
		}
		ActivityManager.getScreenManager().popActivity(step);
	}

}
