/*
 * Detects a left-edge swipe for CB_FragmentActivity. onDown arms created and resumed and stores in
 * flag whether the press began within swipeThreshold of the left edge. onScroll finishes on a
 * quick rightward drag, and onFling disarms. Every callback returns true, so the detector consumes
 * the gesture.
 */
package com.zalrimex.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FragmentGestureListener implements GestureDetector.OnGestureListener {
    final CB_FragmentActivity activity;

    FragmentGestureListener(CB_FragmentActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onDown(MotionEvent e) {
        activity.created = true;
        activity.resumed = true;
        activity.flag = e.getX() <= activity.swipeThreshold;
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // 从左边缘向右的横向滑动关闭页面，纵向滑动则取消本次判定
        if (activity.flag && activity.resumed && activity.finishEnabled) {
            // Example: with a threshold of 20, a press at x=10 sets flag. A later 45 px rightward
            // step whose total travel is 45 (at least 30) then calls tryFinish.
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                if (e2.getX() - e1.getX() >= 30 && Math.abs(distanceX) >= 40) {
                    activity.tryFinish();
                    activity.created = false;
                }
            } else if (Math.abs(distanceY) > Math.abs(distanceX)) {
                if (Math.abs(e2.getX() - e1.getX()) >= 30) {
                    // finishEnabled is left alone here; clearing resumed alone stops the rest of
                    // this gesture from finishing.
                    activity.resumed = false;
                }
            }
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        activity.created = false;
        activity.resumed = false;
        return true;
    }
}
