/*
 * Confirms the choice of an electronic invoice from a dialog. It shows the email section, unchecks
 * the paper button, paints the electronic option with a green border and green text, sets
 * invoiceType to "3", notifies the activity through onInvoiceTypeSelected and closes the dialog.
 */
package com.zalrimex.page.Invoice;

import android.app.Dialog;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.chunbomall.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ElectronicInvoiceConfirmListener implements View.OnClickListener {
    final InvoiceActivity activity;
    final Dialog dialog;

    ElectronicInvoiceConfirmListener(InvoiceActivity activity,Dialog dialog){
        this.activity=activity;
        this.dialog=dialog;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.emailLayout.setVisibility(View.VISIBLE);
        activity.setOtherButtonUnChecked(activity.paperInvoiceButton);
        activity.electronInvoiceLayout.setBackgroundResource(R.drawable.border_green);
        activity.electronInvoiceText.setTextColor(activity.getResources().getColor(R.color.green));
        // The submit listener checks for "3" to decide that an email address is required.
        activity.invoiceType = "3";
        activity.onInvoiceTypeSelected();
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
