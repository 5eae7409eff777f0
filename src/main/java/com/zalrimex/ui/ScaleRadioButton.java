/*
 * A RadioButton that adds PressFeedbackAnimator's press and release animations to its normal touch
 * handling.
 */
package com.zalrimex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RadioButton;

/**
 * 按下和抬起时播放缩放与透明度动画的单选按钮
 */
public class ScaleRadioButton extends RadioButton {
    private float buttonAlpha;
    private float buttonScale;

    public ScaleRadioButton(Context context) {
        super(context);
    }

    public ScaleRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Alpha and scaleX are sampled at each down and up, so an animation starts where the
        // previous one stopped. scaleX is used as the start for both axes, and cancel restores the
        // same way as up.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                buttonAlpha = this.getAlpha();
                buttonScale = this.getScaleX();
                PressFeedbackAnimator.pressDown(this, buttonAlpha, buttonScale);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                buttonAlpha = this.getAlpha();
                buttonScale = this.getScaleX();
                PressFeedbackAnimator.pressUp(this, buttonAlpha, buttonScale);
                break;
        }
        // The event always goes on to RadioButton, so checking and click handling still take
        // place.
        return super.onTouchEvent(event);
    }
}
