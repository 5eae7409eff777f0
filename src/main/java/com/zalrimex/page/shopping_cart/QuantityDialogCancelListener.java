/*
 * Closes the quantity dialog when its cancel text is tapped, without changing the quantity; with a
 * null dialog the click does nothing beyond tracing.
 */
package com.zalrimex.page.shopping_cart;

import android.app.AlertDialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class QuantityDialogCancelListener implements View.OnClickListener {
    final QuantityDialogClickListener dialogListener;
    /**
     * This is the instance returned by show() in QuantityDialogClickListener, so dismissing it
     * closes the dialog that listener opened.
     */
    final AlertDialog dialog;

    QuantityDialogCancelListener(QuantityDialogClickListener paramQuantityDialogClickListener,
                                 AlertDialog paramAlertDialog) {
        this.dialogListener = paramQuantityDialogClickListener;
        this.dialog = paramAlertDialog;
    }

    public void onClick(View paramView) {
        NBSEventTraceEngine.onClickEventEnter(paramView, this);
        if (this.dialog != null)
            this.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
