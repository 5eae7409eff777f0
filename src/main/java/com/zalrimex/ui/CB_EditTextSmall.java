/*
 * Smaller variant of CB_EditText with the same flow: the right compound drawable works as a clear
 * icon that shows only while there is text, and a tap ending on it empties the field.
 * initClearIcon uses edit_delete_small when no right drawable is declared, scales it to 60% and
 * adds only right padding. onTextChanged, disableClear and enableClear keep the icon in step with
 * the text and the clearEnabled flag.
 */
package com.zalrimex.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.zalrimex.chunbomall.R;

public class CB_EditTextSmall extends EditText implements TextWatcher {

    private Drawable clearIcon;

    private boolean clearEnabled = true;

    public CB_EditTextSmall(Context context) {
        this(context, null);
    }

    public CB_EditTextSmall(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CB_EditTextSmall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initClearIcon();
    }

    private void initClearIcon() {
        // 左/上/右/下
        clearIcon = getCompoundDrawables()[2]; // 取初始的右侧图标
        // A right drawable set in XML is kept as the icon; edit_delete_small is loaded only when
        // the slot is empty.
        if (clearIcon == null) {
            // 使用自己的Drawable
            clearIcon = getResources().getDrawable(R.drawable.edit_delete_small);
        }

        // Bounds are required for setCompoundDrawables to draw; for example, a 40×40 icon becomes
        // 24×24 at 60%.
        clearIcon.setBounds(0, 0,
                (int) (clearIcon.getIntrinsicWidth() * 0.6),
                (int) (clearIcon.getIntrinsicHeight() * 0.6));
        // 默认隐藏圆叉
        setClearIconVisible(false);

        //添加值改变监听方法
        this.addTextChangedListener(this);

        // Adds 18 raw pixels of right padding and leaves the left padding unchanged.
        this.setPadding(
                this.getPaddingLeft(),
                this.getPaddingTop(),
                this.getPaddingRight() + 18,
                this.getPaddingBottom());
    }

    /*
        * 单击清空
        * */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // A hit lies between the total right padding edge, which includes the icon, and
                // the inner padding edge. Example: width 300, total right padding 50 and right
                // padding 18 give 250 < x < 282.
                boolean touchRightIcon = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                if (touchRightIcon && clearEnabled) {
                    // The resulting onTextChanged hides the icon; super.onTouchEvent still runs
                    // afterwards.
                    this.setText("");
                }
            }
        }

        return super.onTouchEvent(event);
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // Only the right slot is replaced; the other three drawables are kept.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(clearEnabled) {
            // The icon follows the text: shown when non-empty, hidden when empty.
            setClearIconVisible(getText().length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Once disabled, edits never show the icon and taps in the icon area do not clear the text.
     */
    public void disableClear() {
        clearEnabled = false;
        setClearIconVisible(false);
    }

    /**
     * Reapplies the text rule at once, so existing text shows the icon immediately.
     */
    public void enableClear() {
        clearEnabled = true;
        setClearIconVisible(getText().length() > 0);
    }
}
