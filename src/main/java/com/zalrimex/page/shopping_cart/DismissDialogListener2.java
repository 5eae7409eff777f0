/*
 * Cancel button of the set-quantity dialog built by QuantityDialogListener. A click closes the
 * dialog without sending anything, and the handling is wrapped in the tracing engine's enter and
 * exit calls.
 */
package com.zalrimex.page.shopping_cart;

import android.app.AlertDialog;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissDialogListener2 implements View.OnClickListener {
    final AlertDialog dialog;
    final QuantityDialogListener owner;

    DismissDialogListener2(QuantityDialogListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
        // reference to the Nuwa hotfix class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A null dialog is tolerated, so the click still reaches onClickEventExit.
        if (dialog != null) {
            dialog.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
