/*
 * Closes the dialog it was built with when clicked, between the trace engine's enter and exit
 * calls, and changes no invoice choice, unlike the paper and electronic confirm listeners, which
 * set the invoice type before dismissing.
 */
package com.zalrimex.page.Invoice;

import android.app.Dialog;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialogDismissListener implements View.OnClickListener {
    final InvoiceActivity activity;
    final Dialog dialog;

    DialogDismissListener(InvoiceActivity activity,Dialog dialog){
        this.activity=activity;
        this.dialog=dialog;
        Class<Hack> hackClass = Hack.class;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
