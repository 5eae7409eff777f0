/*
 * Lays visible children out left to right and starts a new row whenever the next child would pass
 * the available width. onMeasure and onLayout walk the children with the same rule, and the layout
 * uses the sizes found during measuring. Each row's height is taken from the current child alone
 * (row × child height), so the rows assume equally tall children.
 */
package com.zalrimex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CB_AutoLineFeed extends ViewGroup {
	public CB_AutoLineFeed(Context context) {
		super(context);
	}

	public CB_AutoLineFeed(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int count = getChildCount();
		int row = 0;
		int high = 0;
		int wid = 0;
		// Measure Child
		for (int index = 0; index < count; index++) {
			View child = getChildAt(index);
			if (child.getVisibility() != View.GONE) {
				// Both specs are 0, i.e. UNSPECIFIED with size 0, so each child reports the size
				// it wants regardless of this group's width.
				child.measure(0, 0);
				int child_l = child.getMeasuredWidth();
				int child_high = child.getMeasuredHeight();
				wid += child_l;
				// Example: width 300 and children 120 wide and 40 tall: the third child brings wid
				// to 360 > 300, so row becomes 1, high becomes 80 and wid restarts at 120.
				high = row * child_high + child_high;
				if (wid > width) {
					row++;
					high = row * child_high + child_high;
					wid = child_l;
				}
			}
		}
		// The height comes from the last visible child's row and ignores heightMeasureSpec; with
		// no visible children it is 0.
		setMeasuredDimension(width, high);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();
		int row = 0;// which row lay you view relative to parent
		int lengthX = 0; // right position of child relative to parent
		// This initial value is replaced by the first visible child before it is used.
		int lengthY = t; // bottom position of child relative to parent
		int maxWidth = r - l;

		for (int i = 0; i < count; i++) {
			final View child = this.getChildAt(i);
			if (child.getVisibility() != GONE) {
				final int width = child.getMeasuredWidth();
				final int height = child.getMeasuredHeight();
				lengthX += width;
				lengthY = height + row * height;
				// The width is tested after the child is added, so a child wider than the whole
				// group moves down a row even when it is the first child.
				if(lengthX>maxWidth){
					lengthX = width;
					row++;
					lengthY = height + row * height;
				}
				// Coordinates are relative to this group: lengthX is the child's right edge and
				// lengthY its bottom edge.
				child.layout(lengthX - width, lengthY - height, lengthX, lengthY);
		}
	}
}
}
