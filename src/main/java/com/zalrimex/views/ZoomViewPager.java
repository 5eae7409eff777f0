/*
 * A ViewPager with only the two standard constructors and no overrides, so it behaves exactly like
 * ViewPager.
 */
package com.zalrimex.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the full-screen image viewer.
 */
public class ZoomViewPager extends ViewPager {
    public ZoomViewPager(Context context) {
        super(context);
    }
    public ZoomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
