/*
 * Detects a rightward swipe that starts near the left edge and asks CB_Activity to finish. It
 * works through four flags on the activity: onDown arms them, onScroll checks and clears them, and
 * onFling resets them. Every callback returns false, so the gesture is never consumed here.
 */
package com.zalrimex.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ActivityGestureListener implements GestureDetector.OnGestureListener {
    final CB_Activity activity;

    /**
     * 这个是滑動监听器
     * @param activity
     */
    ActivityGestureListener(CB_Activity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onDown(MotionEvent e) {
        // Each new touch re-arms finishing, resumed and canFinish, so a gesture that was blocked
        // earlier does not block this one.
        activity.finishing = true;
        activity.resumed = true;
        activity.canFinish = true;
        // 按下点是否位于左边缘的判定区域内
        activity.keyboardShown = e.getX() <= activity.swipeThreshold;
        return false;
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

        if (activity.keyboardShown && activity.resumed && activity.canFinish) {
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                // distanceX is only the step since the previous scroll event. Finishing therefore
                // needs at least 30 px of total rightward travel and also a single step of at
                // least 40 px.
                if (e2.getX() - e1.getX() >= 30 && Math.abs(distanceX) >= 40) {
                    activity.tryFinish();
                    activity.finishing = false;
                }
            } else if (Math.abs(distanceY) > Math.abs(distanceX)) {
                if (Math.abs(e2.getX() - e1.getX()) >= 30) {
                    // A mostly vertical drag that has drifted 30 px sideways clears both flags, so
                    // the rest of this gesture cannot finish the activity.
                    activity.canFinish = false;
                    activity.resumed = false;
                }
            }
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        activity.canFinish = true;
        activity.finishing = false;
        activity.resumed = false;
        return false;
    }

}
