/*
 * Checks the three-page welcome guide: jumping to the last page and swiping left past it must
 * start MainActivity and finish the guide.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.zalrimex.ShopTestBase;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityWelcomeTest extends ShopTestBase {

	/**
	 * Fakes a drag from 90% to 10% of the pager's width at mid height: a down, eight moves 10 ms
	 * and a tenth of the width apart, and an up at 100 ms. On a 1000-pixel pager, x runs 900, 800
	 * and on down to 100.
	 */
	private static void swipeLeft(ViewPager pager) {
		long t = SystemClock.uptimeMillis();
		int w = pager.getWidth(), y = pager.getHeight() / 2;
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
		for (int i = 1; i <= 8; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.9f - i * 0.1f), y, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
	}

	@Test
	public void swipingPastTheLastOfTheThreePagesOpensTheMainScreen() throws Exception {
		ActivityWelcome guide = Robolectric.buildActivity(ActivityWelcome.class).setup().get();
		ViewPager pager = guide.findViewById(R.id.showwelom_page);
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(2, false);
		assertFalse(guide.isFinishing());
		swipeLeft(pager);
		assertEquals(MainActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}
}
