/*
 * Same wrapping layout as CB_AutoLineFeed: children go left to right and start a new row when the
 * width is exceeded, with each row's height taken from the current child. The difference is in
 * onMeasure, which stops counting rows when a third row would begin, so the measured height covers
 * at most two rows. onLayout still places every visible child, so children past the second row lie
 * below the measured height.
 */
package com.zalrimex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CB_AutoLineFeedSearch extends ViewGroup {
	public CB_AutoLineFeedSearch(Context context) {
		super(context);
	}

	public CB_AutoLineFeedSearch(Context context, AttributeSet attrs) {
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
				child.measure(0, 0);
				int child_l = child.getMeasuredWidth();
				int child_high = child.getMeasuredHeight();
				wid += child_l;
				high = row * child_high + child_high;
				// The child that would start the third row triggers the break before high is
				// raised, so high keeps its two-row value.
				if (wid > width) {
					// 最多测量两行
					if (++row >= 2) {
						// Example: width 300 and children 120×40: child 3 opens row 1 (high 80),
						// and child 5 brings wid to 360, so row reaches 2, the loop stops and the
						// height stays 80.
						break;
					}
					high = row * child_high + child_high;
					wid = child_l;
				}
			}
		}
		// With no visible children the height is 0; heightMeasureSpec is never consulted.
		setMeasuredDimension(width, high);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();
		int row = 0;// which row lay you view relative to parent
		int lengthX = 0; // right position of child relative to parent
		int lengthY = t; // bottom position of child relative to parent
		int maxWidth = r - l;

		for (int i = 0; i < count; i++) {
			final View child = this.getChildAt(i);
			if (child.getVisibility() != GONE) {
				final int width = child.getMeasuredWidth();
				final int height = child.getMeasuredHeight();
				lengthX += width;
				lengthY = height + row * height;
				// Layout has no row cap: the third row and beyond get bottoms of 120, 160 and so
				// on, outside the measured height.
				if(lengthX>maxWidth){
					lengthX = width;
					row++;
					lengthY = height + row * height;
				}
				child.layout(lengthX - width, lengthY - height, lengthX, lengthY);
			}
		}
	}
}
