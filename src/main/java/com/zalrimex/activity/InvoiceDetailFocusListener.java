/*
 * Opens the suggestion drop-down of an AutoCompleteTextView as soon as it gains focus, without
 * waiting for the user to type.
 */
package com.zalrimex.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;

import cn.jiajixin.nuwa.Hack;

class InvoiceDetailFocusListener implements View.OnFocusChangeListener {
    final InvoiceDetailActivity activity;

    InvoiceDetailFocusListener(InvoiceDetailActivity activity) {
        this.activity = activity;
        // Nuwa热修复引用
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The cast means this listener may only be attached to an AutoCompleteTextView; any other
        // view throws ClassCastException.
        AutoCompleteTextView edt_Nick = (AutoCompleteTextView) v;
        if (hasFocus) {
            edt_Nick.showDropDown();
        }
    }
}
