/*
 * ViewGroup that places its children left to right and wraps to a new row when the next child
 * would pass the available width. onMeasure and onLayout walk the visible children with the same
 * wrapping rule. The first finds the total height and the second places each child; GONE children
 * take no space.
 */
package com.zalrimex.my_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自定义ViewGroup，实现所有子视图的自动换行
 */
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
		int myheight = 0;
		int childCount = getChildCount();
		int widthTemp = 0;
		int height = 0;
		int row = 0;
		for (int index = 0; index < childCount; index++) {
			final View child = getChildAt(index);
			if (child.getVisibility() != View.GONE) {
				// Passing 0 for both specs measures each child as UNSPECIFIED, so it takes its
				// natural size regardless of the parent's limits.
				child.measure(0, 0);
				int childW = child.getMeasuredWidth();
				int childH = child.getMeasuredHeight();
				widthTemp += childW;
				// Height is the row count times the height of the current child, so the result is
				// right only when all children are equally tall. Example: width 300 with children
				// 120 wide and 40 tall; the third brings the sum to 360, moves to row 1 and gives
				// height 80.
				height = (row + 1) * (childH);
				if (widthTemp > width) {
					row++;
					widthTemp = 0;
					widthTemp += childW;
					height = row * (childH) + childH;
				}
			}
		}
		myheight = height;

		setMeasuredDimension(width, myheight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int childCount = getChildCount();
		int col = 0;
		int row = 0;
		int width = r - l;
		int widthTemp = 0;
		int height = 0;

		for (int index = 0; index < childCount; index++) {
			final View child = getChildAt(index);
			if (child.getVisibility() != View.GONE) {
				int childWidth = child.getMeasuredWidth();
				int childHeight = child.getMeasuredHeight();
				widthTemp += childWidth;
				height = (row + 1) * (childHeight);
				if (widthTemp > width) {
					row++;
					widthTemp = 0;
					widthTemp += childWidth;
					height = row * (childHeight) + childHeight;
				}
				// col is the child's right edge within its row, so the child spans col -
				// childWidth to col; rows are stacked at multiples of the child height.
				col = widthTemp;
				child.layout(col - childWidth, height - childHeight, col,
						height);
			}
		}
	}
}
