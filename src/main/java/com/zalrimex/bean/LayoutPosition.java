/*
 * Copies a view's four edge coordinates once, at construction, and exposes them through getters.
 */
package com.zalrimex.bean;

import android.view.View;

/**
 * Place of a view in its parent: left, top, right, bottom.
 */
public class LayoutPosition {
    private int left;
    private int top;
    private int right;
    private int bottom;

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    /**
     * Takes a snapshot, so later layout passes move the view but not these values. Width follows
     * as right minus left: left 10 and right 110 give 100. A null view throws a
     * NullPointerException on the first call.
     */
    public LayoutPosition(View view) {
        left = view.getLeft();
        top = view.getTop();
        right = view.getRight();
        bottom = view.getBottom();
    }
}
