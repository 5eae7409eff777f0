/*
 * Opens the invoice notice on click after tracking event "14". If invoiceNotice is still empty, it
 * requests invoice data with mode 1, whose callback stores the notice and opens it. Otherwise it
 * opens the stored notice through gotoBanner directly.
 */
package com.zalrimex.page.Invoice;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.util.Utility;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class InvoiceNoticeClickListener implements View.OnClickListener {

    final InvoiceActivity activity;

    InvoiceNoticeClickListener(InvoiceActivity activity){
        this.activity=activity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.trackClickEvent("14");
        if (Utility.stringIsNull(activity.invoiceNotice)) {
            activity.getInvoiceMessage(1);
        } else {
            activity.gotoBanner(activity.invoiceNotice);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
