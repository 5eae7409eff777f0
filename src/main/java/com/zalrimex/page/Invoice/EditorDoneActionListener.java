/*
 * Handles editor actions from the input field. It logs every action id, hides the input panel only
 * for action id 6, and returns false so the action is not reported as consumed and default
 * handling can still run.
 */
package com.zalrimex.page.Invoice;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.util.VLog;

class EditorDoneActionListener implements TextView.OnEditorActionListener {
    final InvoiceActivity activity;

    EditorDoneActionListener(InvoiceActivity activity){
        this.activity=activity;
        Class<Hack> hackClass = Hack.class;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        VLog.i("actionId " + actionId);
        if (actionId == 6) {
            activity.hideInputLayout();
        }
        return false;
    }
}
