/*
 * TextView with the same press feedback as the CB_MA layouts. It passes alpha and horizontal scale
 * to PressFeedbackAnimator on press and on release or cancel, unless its tag switches the feedback
 * off.
 */
package com.zalrimex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.zalrimex.util.CB_Util;

public class CB_MA_TextView extends TextView{
	//startAlpha和timeAlpha主要用来保存自身的透明度和缩放值，用于动画完成后恢复本身
	private float startAlpha;
	private float timeAlpha;//主要用来保存自身的透明度，用于动画完成后恢复本身
	public CB_MA_TextView(Context context) {
		super(context);
	}
	public CB_MA_TextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public CB_MA_TextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			// tag true标记启用动画，false标记禁用动画
			if (getTag() != null) {
				// A tag that is not a Boolean throws here; the exception is shown and the feedback
				// still runs.
				boolean result = (Boolean) getTag();
				if (!result) {
					return super.onTouchEvent(event);
				}
			}
		} catch (Exception e) {
			CB_Util.showException(e);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// timeAlpha ends with the alpha and startAlpha with scaleX, since the second line
			// overwrites the first.
			timeAlpha = startAlpha = getAlpha();
			startAlpha = getScaleX();
			PressFeedbackAnimator.pressDown(this, timeAlpha, startAlpha);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			timeAlpha = startAlpha = getAlpha();
			startAlpha = getScaleX();
			PressFeedbackAnimator.pressUp(this, timeAlpha, startAlpha);
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}
}
