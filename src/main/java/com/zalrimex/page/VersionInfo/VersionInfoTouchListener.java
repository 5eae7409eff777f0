/*
 * Counts a fixed swipe sequence made on a view of the version-info screen and calls the activity
 * once the whole sequence is seen. The touch-down point and the progress count live on the
 * activity, in downX, downY and gestureStep, so they persist between events.
 */
package com.zalrimex.page.VersionInfo;

import android.view.MotionEvent;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

class VersionInfoTouchListener implements View.OnTouchListener {
    final VersionInfoActivity activity;

    VersionInfoTouchListener(VersionInfoActivity activity) {
        this.activity = activity;
        Class<Hack> hack = Hack.class;
    }

    // Swiping right, left, down, then up in this order triggers onGestureCompleted().
    public boolean onTouch(View v, MotionEvent event) {

        // Every event returns true, so the view keeps receiving the up or cancel event of each
        // gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                activity.downX = event.getX();
                activity.downY = event.getY();
                break;
            }
            case MotionEvent.ACTION_UP:
            // A cancelled gesture is scored like a finished one, using the cancel event's
            // position.
            case MotionEvent.ACTION_CANCEL: {
                float x = event.getX();
                float y = event.getY();
                float dx = x - activity.downX;
                // Positive for an upward move, since screen y grows downward.
                float dy = activity.downY - y;
                // Ties go to the vertical branch. A tap with no movement gives dy of 0, which
                // takes the up branch, so a tap at step 3 completes the sequence.
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (dx > 0) {
                        // A wrong move at any step resets to 0, even one that could start a new
                        // sequence. For example, swiping right twice leaves the count at 0, not 1.
                        activity.gestureStep = (activity.gestureStep == 0) ? 1 : 0;
                    } else {
                        activity.gestureStep = (activity.gestureStep == 1) ? 2 : 0;
                    }
                } else {
                    if (dy < 0) {
                        activity.gestureStep = (activity.gestureStep == 2) ? 3 : 0;
                    } else {
                        activity.gestureStep = (activity.gestureStep == 3) ? 4 : 0;
                    }
                }
                if (activity.gestureStep == 4) {
                    activity.onGestureCompleted();
                    // Reset after the callback, so the next sequence starts from zero.
                    activity.gestureStep = 0;
                }
                break;
            }
        }
        return true;
    }
}
