/*
 * Opens the input panel for a tapped text field. It stores the view's id in editingViewId, which
 * the history item listener later uses to pick title or email history, then hands the field to
 * showInputLayout.
 */
package com.zalrimex.page.Invoice;

import android.view.View;
import android.widget.EditText;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EditTextFocusClickListener implements View.OnClickListener {
    final InvoiceActivity activity;

    EditTextFocusClickListener(InvoiceActivity activity){
        this.activity=activity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.editingViewId=v.getId();
        // The cast throws ClassCastException if this listener is attached to a view that is not an
        // EditText.
        activity.showInputLayout((EditText) v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
