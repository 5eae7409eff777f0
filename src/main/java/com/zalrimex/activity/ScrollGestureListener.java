/*
 * Gesture listener that restores the single commodity screen's bar according to scroll position.
 * Down events use a 200 px threshold and scrolls a 130 px threshold against activity.isCollapsed,
 * calling restoreBar(false) near the top while collapsed and restoreBar(true) further down while
 * not collapsed.
 */
package com.zalrimex.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.jiajixin.nuwa.Hack;

class ScrollGestureListener implements GestureDetector.OnGestureListener {
    final SingleCommodityActivity activity;
    ScrollGestureListener(SingleCommodityActivity activity) {
        this.activity = activity;
        // references the Nuwa Hack class
        Class<Hack> hackRef = Hack.class;
    }

    @Override
     public boolean onDown(MotionEvent e) {
      // A position of exactly 200 matches neither branch and changes nothing; e.g. scrollY 250
      // with isCollapsed false calls restoreBar(true).
      if (activity.scrollView.getScrollY() < 200 && activity.isCollapsed) {
          activity. restoreBar(false);
      } else if (activity.scrollView.getScrollY() > 200 && !activity.isCollapsed) {
          activity. restoreBar(true);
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

     @Override
     public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
       float distanceY) {
      if (activity.scrollView.getScrollY() < 130 && activity.isCollapsed) {
          // isCollapsed is already true in this branch and false in the next, so these assignments
          // leave it unchanged; any change to it must come from restoreBar.
          activity.isCollapsed = true;
          activity. restoreBar(false);
      }else if (activity.scrollView.getScrollY() > 130 && !activity.isCollapsed) {
          activity.isCollapsed = false;
          activity. restoreBar(true);
      }
       // onScroll and onFling return true, marking those events as consumed.
       return true;
     }

     @Override
     public void onLongPress(MotionEvent e) {
     }

     @Override
     public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
       float velocityY) {
      return true;
     }

  }
