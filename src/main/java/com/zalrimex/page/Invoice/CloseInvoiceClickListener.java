/*
 * Closes the invoice screen on click. It records click event "0" on the activity and then finishes
 * the activity, between the trace engine's enter and exit calls.
 */
package com.zalrimex.page.Invoice;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseInvoiceClickListener implements View.OnClickListener {
    final InvoiceActivity activity;

    CloseInvoiceClickListener(InvoiceActivity activity){
        this.activity=activity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.trackClickEvent("0");
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
