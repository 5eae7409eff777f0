/*
 * Touch listener that tracks whether a finger is down through two static flags of the activity
 * base classes.
 */
package com.zalrimex.ui;

import android.view.MotionEvent;
import android.view.View;

final class TouchScrollListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // 按下时清除两个Activity基类的标记，抬起或取消时恢复
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                CB_Activity.resumed = true;
                CB_FragmentActivity.resumed = true;
                break;
            case MotionEvent.ACTION_DOWN:
                CB_Activity.resumed = false;
                CB_FragmentActivity.resumed = false;
            default:
                break;
        }
        // Returns false so the touch is never consumed and the view handles it as usual; moves
        // leave the flags unchanged.
        return false;
    }
}
