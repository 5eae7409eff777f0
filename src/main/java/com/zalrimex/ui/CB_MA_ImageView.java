/*
 * ImageView with the same press feedback as CB_MA_Button but no tag switch: down passes the
 * current alpha and scaleX to PressFeedbackAnimator.pressDown, up or cancel passes them to
 * pressUp, and every event then goes to ImageView.
 */
package com.zalrimex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CB_MA_ImageView extends ImageView {
    public CB_MA_ImageView(Context context) {
        super(context);
    }

    public CB_MA_ImageView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public CB_MA_ImageView(Context context, AttributeSet attr, int start) {
        super(context, attr, start);
    }

    private float alpha;
    private float scaleX;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Unmasked action values mean pointer-down and pointer-up events take the default branch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN :
                alpha = this.getAlpha();
                scaleX = this.getScaleX();
                PressFeedbackAnimator.pressDown(this, alpha, scaleX);
                break;
            case MotionEvent.ACTION_UP :
            case MotionEvent.ACTION_CANCEL :
                // Read at release, so pressUp starts from whatever alpha and scale the view has at
                // that moment.
                alpha = this.getAlpha();
                scaleX = this.getScaleX();
                PressFeedbackAnimator.pressUp(this, alpha, scaleX);
                break;

            default :
                break;
        }
        return super.onTouchEvent(event);
    }
}
