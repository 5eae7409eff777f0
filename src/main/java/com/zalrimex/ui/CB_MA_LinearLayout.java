/*
 * Layout that adds press feedback to touches. It hands its current alpha and horizontal scale to
 * PressFeedbackAnimator on press, and again on release or cancel, then lets LinearLayout handle
 * the event as usual.
 */
package com.zalrimex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class CB_MA_LinearLayout extends LinearLayout {

	//startAlpha和timeAlpha主要用来保存自身的透明度和缩放值，用于动画完成后恢复本身
	private float startAlpha;
	private float timeAlpha;//主要用来保存自身的透明度，用于动画完成后恢复本身
	public CB_MA_LinearLayout(Context context) {
		super(context);
	}

	public CB_MA_LinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CB_MA_LinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			// The alpha first stored in startAlpha is replaced on the next line, leaving timeAlpha
			// with the alpha and startAlpha with scaleX.
			timeAlpha = startAlpha = getAlpha();
			startAlpha = getScaleX();
			PressFeedbackAnimator.pressDown(this,timeAlpha,startAlpha);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			timeAlpha = startAlpha = getAlpha();
			startAlpha = getScaleX();
			PressFeedbackAnimator.pressUp(this,timeAlpha,startAlpha);
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);

	}
}
