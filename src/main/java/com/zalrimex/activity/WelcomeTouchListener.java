/*
 * Touch listener for the welcome screen that consumes nothing: onTouch always returns false, so
 * every event continues to the view's own handling.
 */
package com.zalrimex.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import cn.jiajixin.nuwa.Hack;

class WelcomeTouchListener implements OnTouchListener {
	final ActivityWelcome activity;

	WelcomeTouchListener(ActivityWelcome activity) {
		this.activity = activity;
		Class<Hack> hack = Hack.class;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
