/*
 * Closes a dialog shown by CouponsActivity when one of its views is clicked, wrapping the click in
 * NBSEventTraceEngine's enter and exit calls.
 */
package com.zalrimex.activity;

import android.app.AlertDialog;
import android.view.View;

import com.zalrimex.ui.CB_Activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialogDismissClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final CouponsActivity activity;

    DialogDismissClickListener(CouponsActivity couponsActivity, AlertDialog alertDialog) {
        this.activity = couponsActivity;
        this.dialog = alertDialog;
    }

    /**
     * Dismisses only when CB_Activity.finishing is true. Otherwise the click does
     * nothing and the dialog stays open.
     */
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (CB_Activity.finishing) {
            this.dialog.dismiss();
            // Exit is called before the early return so that each path calls it exactly once,
            // matching the single enter call.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
