/*
 * Watches the welcome guide pager and opens MainActivity, then finishes the guide, once the pager
 * comes to rest on its last page. Only scroll-state changes drive this; page selection just passes
 * through the trace hooks.
 */
package com.zalrimex.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WelcomePageChangeListener implements OnPageChangeListener {
	final ActivityWelcome activity;

	WelcomePageChangeListener(ActivityWelcome activity) {
		this.activity = activity;
		Class<Hack> hack = Hack.class;
	}

	/**
	 * Starts false. DRAGGING sets it to false; SETTLING and every IDLE set it to true, so false at
	 * IDLE means a drag ended without a settle.
	 */
	private boolean isDragging;

	@Override
	public void onPageScrollStateChanged(int state) {
		// Leaves the guide when a drag on the last page ends without settling
		switch (state) {
		case ViewPager.SCROLL_STATE_DRAGGING:
			isDragging = false;
			break;

		case ViewPager.SCROLL_STATE_IDLE:
			// With 3 pages, dragging past the end on index 2 sends no SETTLING, so the guide
			// closes; a swipe from index 1 to 2 settles first and keeps it open.
			if (activity.pager.getCurrentItem() == activity.pager
					.getAdapter().getCount() - 1 && !isDragging) {
				Intent intent = new Intent(activity.context, MainActivity.class);
				activity.startActivity(intent);
				activity.finish();

			}
			isDragging = true;
			break;

		case ViewPager.SCROLL_STATE_SETTLING:
			isDragging = true;
			break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		NBSEventTraceEngine.onPageSelectedEnter(position, this);
		NBSEventTraceEngine.onPageSelectedExit();
	}
}
