/*
 * Guesses whether the soft keyboard is shown from the bottom coordinate this layout receives. The
 * first onLayout stores that bottom as the maximum and reports STATE_INIT. Later passes keep the
 * largest bottom seen, report STATE_SHOWN whenever the current bottom is below that maximum, and
 * report STATE_HIDDEN once when the bottom returns to it after being shown.
 */
package com.zalrimex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 此view只应使用为【输入框所在布局】的包裹布局，用于确定是在keyboard的hidden或者shown状态。
 */
public class CB_ListenerInputRelativeLayout extends RelativeLayout {
    private boolean initialized = false;

    private int maxHeight;

    /**
     * Negative byte constants that reach the listener as int states.
     */
    public static final byte STATE_SHOWN = -3;
    public static final byte STATE_HIDDEN = -2;
    public static final byte STATE_INIT = -1;

    private boolean keyboardVisible = false;

    private KeyboardStateListener listener;

    public CB_ListenerInputRelativeLayout(Context context) {
        super(context);
    }

    public CB_ListenerInputRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CB_ListenerInputRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A listener set after the first layout pass never receives STATE_INIT.
     */
    public void setOnKeyboardStateChangedListener(KeyboardStateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if(!initialized) {
            initialized = true;
            // b is the bottom edge in the parent's coordinates and serves as the height measure.
            maxHeight = b;
            if(listener != null) {
                listener.onKeyboardStateChanged(STATE_INIT);
            }
        } else {
            // A taller layout raises the maximum, so the reference follows the largest bottom
            // seen.
            maxHeight = maxHeight < b ? b : maxHeight;
        }

        // Example: maximum 1800 and a bottom of 1000 report SHOWN; every further pass at 1000
        // reports SHOWN again, not only the first.
        if(initialized && maxHeight > b) {
            keyboardVisible = true;
            if(listener != null) {
                listener.onKeyboardStateChanged(STATE_SHOWN);
            }
        }

        // Example: when the bottom returns to 1800 after SHOWN, HIDDEN is reported once, because
        // keyboardVisible is cleared first.
        if(initialized && keyboardVisible && maxHeight == b) {
            keyboardVisible = false;
            if(listener != null) {
                listener.onKeyboardStateChanged(STATE_HIDDEN);
            }
        }
    }

    public interface KeyboardStateListener {
        void onKeyboardStateChanged(int state);
    }
}
