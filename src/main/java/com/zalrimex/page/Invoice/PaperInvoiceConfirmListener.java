/*
 * Confirms the choice of a paper invoice from a dialog. It hides the email section, checks the
 * paper button, returns the electronic option to a grey border and title-coloured text, sets
 * invoiceType to "1", notifies onInvoiceTypeSelected and closes the dialog.
 */
package com.zalrimex.page.Invoice;

import android.app.Dialog;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.chunbomall.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PaperInvoiceConfirmListener implements View.OnClickListener {
    final InvoiceActivity activity;
    final Dialog dialog;

    PaperInvoiceConfirmListener(InvoiceActivity activity,Dialog dialog){
        this.activity=activity;
        this.dialog=dialog;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.emailLayout.setVisibility(View.GONE);
        activity.setButtonChecked(activity.paperInvoiceButton);
        activity.electronInvoiceLayout.setBackgroundResource(R.drawable.border_gray);
        activity.electronInvoiceText.setTextColor(activity.getResources().getColor(R.color.tv_title));
        // Any type other than "3" skips the email checks on submit.
        activity.invoiceType = "1";
        activity.onInvoiceTypeSelected();
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
