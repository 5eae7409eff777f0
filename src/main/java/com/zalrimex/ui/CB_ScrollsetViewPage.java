/*
 * ViewPager whose paging by swipe can be turned off with setScanScroll(false); taps and moves of
 * up to 10 px still pass through either way.
 */
package com.zalrimex.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**可设置能否滚动的ViewPage*/
public class CB_ScrollsetViewPage extends ViewPager {

	private float downX;
	private boolean scanEnabled = true;

	public CB_ScrollsetViewPage(Context context) {
		super(context);
	}

	public CB_ScrollsetViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScanScroll(boolean ss) {
		scanEnabled = ss;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Only recorded here, so onTouchEvent measures moves from the press seen while
			// intercepting.
			downX = ev.getX();
			break;

		case MotionEvent.ACTION_MOVE:
			float nowX = ev.getX(), absX = Math.abs(nowX - downX);
			// E.g. a press at x 100 and a move to 115 is 15 px; with paging off the gesture is
			// taken from the children and, in onTouchEvent, not passed to the pager.
			if (absX > 10 && !scanEnabled) {
				return true;
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean r = false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			float nowX = ev.getX(), absX = Math.abs(nowX - downX);
			if (absX > 10 && !scanEnabled) { // 向左向右滑动都不允许
				r = false;
			} else {
				r = super.onTouchEvent(ev);
			}
			break;
		default:
			r = super.onTouchEvent(ev);
			break;
		}
		return r;
	}

	@Override
	public void removeView(View view) {
		super.removeView(view);
	}
}
