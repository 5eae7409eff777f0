/*
 * Button that plays a press animation through PressFeedbackAnimator: on ACTION_DOWN it passes the
 * current alpha and scaleX to pressDown, and on ACTION_UP or ACTION_CANCEL to pressUp. Every event
 * then still reaches Button's own handling, so clicks work as usual. A Boolean false tag turns the
 * animation off.
 */
package com.zalrimex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.zalrimex.util.CB_Util;

public class CB_MA_Button extends Button {

    public CB_MA_Button(Context context) {
        super(context);
    }

    public CB_MA_Button(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public CB_MA_Button(Context context, AttributeSet attr, int start) {
        super(context, attr, start);
    }

    /**
     * Holds the values last read from the view, used only as arguments to the animator.
     */
    private float alpha;
    private float scaleX;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // tag 为 false 时不播放按压动画
        try {
            // A tag that is not a Boolean makes the cast throw; the exception is passed to
            // CB_Util.showException and the animation runs as usual.
            if (this.getTag() != null && !(boolean)this.getTag()) {
                return super.onTouchEvent(event);
            }
        } catch (Exception e) {
            CB_Util.showException(e);
        }

        // getAction is not masked, so multi-touch pointer actions match no case and play no
        // animation.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN :
                alpha = this.getAlpha();
                scaleX = this.getScaleX();
                PressFeedbackAnimator.pressDown(this, alpha, scaleX);
                break;
            case MotionEvent.ACTION_UP :
            case MotionEvent.ACTION_CANCEL :
                // Values are read again at release, so pressUp gets the view's current alpha and
                // scale, not those from before the press.
                alpha = this.getAlpha();
                scaleX = this.getScaleX();
                PressFeedbackAnimator.pressUp(this, alpha, scaleX);
                break;

            default :
                break;
        }
        // The superclass result is returned in every case, so click handling is unchanged by the
        // animation.
        return super.onTouchEvent(event);
    }
}
