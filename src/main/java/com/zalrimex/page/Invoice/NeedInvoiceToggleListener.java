/*
 * Keeps needInvoice and the invoice details section in step with the no-invoice checkbox on every
 * click, after tracking event "13". Unchecked shows the section and sets "1"; checked sets "0" and
 * makes the section INVISIBLE, which still reserves its space in the layout.
 */
package com.zalrimex.page.Invoice;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NeedInvoiceToggleListener implements View.OnClickListener {
    final InvoiceActivity activity;

    NeedInvoiceToggleListener(InvoiceActivity activity){
        this.activity=activity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.trackClickEvent("13");
        if (!activity.noInvoiceCheckBox.isChecked()) {
            activity.needInvoice = "1";
            activity.invoiceInfoLayout.setVisibility(View.VISIBLE);
        } else {
            activity.needInvoice = "0";
            activity.invoiceInfoLayout.setVisibility(View.INVISIBLE);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
