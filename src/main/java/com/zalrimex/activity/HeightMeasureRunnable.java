/*
 * Copies the header view's current pixel height into activity.headerHeight, which
 * ScrollChangeListener uses as its scroll threshold.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

class HeightMeasureRunnable implements Runnable {
    private final WriteOrderFormActivity activity;

    HeightMeasureRunnable(WriteOrderFormActivity activity){
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void run() {
        activity.headerHeight = activity.headerView.getHeight();
    }
}
