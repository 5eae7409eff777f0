/*
 * Shows the sticky bar once the scroll view passes the measured header height, and hides it
 * otherwise.
 */
package com.zalrimex.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.util.VLog;
import com.zalrimex.views.ScrollChangeScrollView;

class ScrollChangeListener implements ScrollChangeScrollView.OnScrollChangeListener {

    private final WriteOrderFormActivity activity;

    ScrollChangeListener(WriteOrderFormActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onScrollChanged(ScrollChangeScrollView scrollView, int x, int y, int oldx, int oldy) {
        
        VLog.i("height = " + activity.headerHeight + "scrollY = " + y);
        // The test is strictly greater than: with headerHeight 200, y 201 shows the bar and y 200
        // hides it. While headerHeight is still 0, any positive y shows the bar.
        if (y > activity.headerHeight) {
            activity.showStickyBar();

        } else {
            activity.stickyBar.setVisibility(View.GONE);
        }
    }

}
