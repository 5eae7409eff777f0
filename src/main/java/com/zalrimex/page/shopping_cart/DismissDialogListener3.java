/*
 * Cancel button of the set-number dialog: it closes the dialog it was given without touching the
 * typed quantity or the cart.
 */
package com.zalrimex.page.shopping_cart;

import android.app.AlertDialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissDialogListener3 implements View.OnClickListener {
    private final SetNumberDialogListener owner;
    private final AlertDialog dialog;

    DismissDialogListener3(SetNumberDialogListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // A null dialog is tolerated, and the tap then only runs the trace enter and exit calls.
        if (dialog != null)
            dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
