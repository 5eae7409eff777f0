/*
 * EditText with a clear button in the right compound drawable slot. initClearIcon prepares the
 * icon and registers the field as its own TextWatcher. onTextChanged then shows the icon only
 * while there is text, and a touch released over the icon empties the field. disableClear hides
 * the icon and stops both clearing and visibility updates until enableClear restores them.
 */
package com.zalrimex.my_view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.zalrimex.chunbomall.R;

public class CB_EditText extends EditText implements
        TextWatcher {
    private Drawable clearIcon;
    private boolean clearEnabled = true;
    
    public CB_EditText(Context context) {
        this(context ,null);
    }

    public CB_EditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CB_EditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initClearIcon();
    }

    private void initClearIcon() {
        // Uses a right drawable given in XML if there is one, otherwise the default delete icon.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.edit_delete);
        }

        // Bounds are needed because setCompoundDrawables uses them as given. Scaling to 85 percent
        // turns a 40 px icon into 34 px.
        clearIcon.setBounds(0, 0,
                (int) (clearIcon.getIntrinsicWidth() * 0.85),
                (int) (clearIcon.getIntrinsicHeight() * 0.85));

        setClearIconVisible(false);

        addTextChangedListener(this);
        
        // Adds 15 px to the left and right padding on top of any padding already set.
        setPadding(getPaddingLeft() + 15, getPaddingTop(), getPaddingRight()
                + 15, getPaddingBottom()); // 留出间隔
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP
                && getCompoundDrawables()[2] != null) {

            // getTotalPaddingRight includes the icon and drawable padding, so this tests whether
            // the release fell on the icon. With width 500, padding 15 and a 34 px icon, x must
            // lie between 451 and 485.
            boolean touched = event.getX() > getWidth()
                    - getTotalPaddingRight()
                    && event.getX() < getWidth() - getPaddingRight();

            if (touched && clearEnabled) {
                this.setText("");
            }
        }
        // The event is still passed to EditText, so its normal touch handling runs after a clear.
        return super.onTouchEvent(event);
    }

    protected void setClearIconVisible(boolean visible) {
        // Only the right drawable changes; the other three are passed back as they are.
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (clearEnabled)
            setClearIconVisible(getText().length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {}

    @Override
    public void afterTextChanged(Editable s) {}
    
    public void disableClear() {
        clearEnabled = false;
        setClearIconVisible(false);
    }
    
    public void enableClear() {
        clearEnabled = true;
        setClearIconVisible(getText().length() > 0);
    }
}
