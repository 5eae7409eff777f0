/*
 * Selects the electronic invoice directly from its option on the page, without a dialog. It
 * records click "11", shows the email section, restyles the option green and sets invoiceType to
 * "3"; unlike the confirm listener it does not call onInvoiceTypeSelected.
 */
package com.zalrimex.page.Invoice;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.chunbomall.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ElectronicInvoiceSelectListener implements View.OnClickListener {
    final InvoiceActivity activity;

    ElectronicInvoiceSelectListener(InvoiceActivity activity){
        this.activity=activity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.trackClickEvent("11");
        activity.emailLayout.setVisibility(View.VISIBLE);
        // When paperInvoiceState is "2" the paper button is left as it is, since the response
        // callback has already made it unclickable and grey.
        if (!"2".equals(activity.paperInvoiceState)) {
            activity.setOtherButtonUnChecked(activity.paperInvoiceButton);
        }
        activity.electronInvoiceLayout.setBackgroundResource(R.drawable.border_green);
        activity.electronInvoiceText.setTextColor(activity.getResources().getColor(R.color.green));
        activity.invoiceType = "3";
        NBSEventTraceEngine.onClickEventExit();
    }
}
