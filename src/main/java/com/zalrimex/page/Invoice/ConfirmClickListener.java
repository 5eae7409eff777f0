/*
 * Closes the slide-in input panel on click by calling the activity's hideInputLayout between the
 * trace engine's enter and exit calls; unlike most listeners here it records no click event.
 */
package com.zalrimex.page.Invoice;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmClickListener implements View.OnClickListener {
    final InvoiceActivity activity;

    ConfirmClickListener(InvoiceActivity activity){
        this.activity=activity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.hideInputLayout();
        NBSEventTraceEngine.onClickEventExit();
    }
}
