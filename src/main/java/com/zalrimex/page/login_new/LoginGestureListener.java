/*
 * Turns horizontal swipes on the login screen into page switches. onDown sets the activity's
 * canSwipe flag, and onScroll calls switchPage at most once per gesture, then clears the flag
 * until the next touch-down.
 */
package com.zalrimex.page.login_new;

import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.jiajixin.nuwa.Hack;

class LoginGestureListener implements GestureDetector.OnGestureListener {

	final ActivityLogin	activity;

	LoginGestureListener(ActivityLogin activity) {
		this.activity = activity;
		Class<Hack> c = Hack.class;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		activity.canSwipe = true;
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// 横向滑动超过 200 像素时切换登录界面
		if (activity.canSwipe
				&& (Math.abs(distanceX) > 2 * Math.abs(distanceY))) {
			// The drag must be mostly horizontal, with |dx| more than twice |dy|. Rightward only
			// switches back when isPageSwitched is true, and leftward only switches forward when
			// it is false. Example: start x=500, now x=250 gives 250 > 200, so switchPage(true)
			// runs.
			if (activity.isPageSwitched && (e2.getX() - e1.getX() > 200)) {
				activity.canSwipe = false;
				activity.switchPage(false);
			} else if (!activity.isPageSwitched
					&& (e1.getX() - e2.getX() > 200)) {
				activity.canSwipe = false;
				activity.switchPage(true);
			}
		}
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

}
