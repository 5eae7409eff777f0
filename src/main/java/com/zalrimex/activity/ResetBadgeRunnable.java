/*
 * Runs on the UI thread after DelayedPostThread2's delay. It sets the order detail screen's cart
 * badge to 0 and hides both the badge and the cart layout.
 */
package com.zalrimex.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

class ResetBadgeRunnable implements Runnable {
	final DelayedPostThread2 thread;

	ResetBadgeRunnable(DelayedPostThread2 thread) {
		this.thread = thread;
		Class<Hack> hack = Hack.class;
	}

	@Override
	public void run() {
		thread.activity.cartBadge.setText("0");
		thread.activity.cartBadge.setVisibility(View.INVISIBLE);
		thread.activity.cartLayout.setVisibility(View.INVISIBLE);
	}
}
