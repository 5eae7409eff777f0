/*
 * Background thread that waits half a second, then posts ResetBadgeRunnable onto the cart layout
 * so the badge reset runs on the UI thread.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

class DelayedPostThread2 extends Thread {

	final ActivityOrderListDetail activity;

	DelayedPostThread2(ActivityOrderListDetail activity) {
		this.activity = activity;
		Class<Hack> hack = Hack.class;
	}

	@Override
	public void run() {
		try {
			sleep(500);
		} catch (InterruptedException e) {
		}
		activity.cartLayout.post(new ResetBadgeRunnable(this));
	}
}
