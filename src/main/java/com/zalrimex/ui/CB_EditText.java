/*
 * EditText that shows a clear icon in its right compound-drawable slot while it holds text, and
 * empties itself when a tap ends on that icon. The constructors all end in initClearIcon, which
 * picks the icon, sizes it, hides it, registers the view as its own TextWatcher and widens the
 * padding. onTextChanged then shows or hides the icon on each edit, and disableClear and
 * enableClear switch the whole feature.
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

public class CB_EditText extends EditText implements TextWatcher {

    private Drawable clearIcon;

    private boolean clearEnabled = true;

    public CB_EditText(Context context) {
        this(context, null);
    }

    public CB_EditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CB_EditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initClearIcon();
    }

    private void initClearIcon() {
        // 左/上/右/下
        clearIcon = getCompoundDrawables()[2]; // 取初始的右侧图标
        // A right drawable declared in XML is reused as the clear icon; only when the slot is
        // empty is edit_delete loaded.
        if (clearIcon == null) {
            // 使用自己的Drawable
            clearIcon = getResources().getDrawable(R.drawable.edit_delete);
        }

        // setCompoundDrawables draws with the bounds as given, so they are set here: for example,
        // a 40×40 icon gets 38×38 bounds at 95%.
        clearIcon.setBounds(0, 0,
                (int) (clearIcon.getIntrinsicWidth() * 0.95),
                (int) (clearIcon.getIntrinsicHeight() * 0.95));
        // 默认隐藏圆叉
        setClearIconVisible(false);

        //添加值改变监听方法
        this.addTextChangedListener(this);

        // Adds 15 px on the left and 30 px on the right to the existing padding. The values are
        // raw pixels, so the gap they leave varies with screen density.
        this.setPadding(
                this.getPaddingLeft() + 15,
                this.getPaddingTop(),
                this.getPaddingRight() + 30,
                this.getPaddingBottom());
    }

    /*
        * 单击清空
        * */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The icon's hit zone runs from the start of the total right padding, which
                // includes the drawable, to the inner padding edge. Example: width 500, total
                // right padding 80 and plain right padding 30 give a zone of 420 < x < 470.
                boolean touchRightIcon = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                if (touchRightIcon && clearEnabled) {
                    // Clearing fires onTextChanged, which hides the icon again; the event still
                    // goes to the superclass afterwards.
                    this.setText("");
                }
            }
        }

        return super.onTouchEvent(event);
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // Only the right slot changes; the left, top and bottom drawables are passed back as they
        // are.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(clearEnabled) {
            // Shows the icon exactly when the text is non-empty after the change.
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
     * Hides the icon now. Because onTextChanged checks clearEnabled, later edits leave it hidden,
     * and taps on the icon area no longer clear the text.
     */
    public void disableClear() {
        clearEnabled = false;
        setClearIconVisible(false);
    }

    /**
     * Reapplies the text rule at once, so the icon reappears right away if the field already has
     * text.
     */
    public void enableClear() {
        clearEnabled = true;
        setClearIconVisible(getText().length() > 0);
    }
}
