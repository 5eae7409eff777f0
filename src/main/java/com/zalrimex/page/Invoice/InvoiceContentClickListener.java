/*
 * Makes the content buttons act as a single choice. On a click it tracks the event id mapped to
 * the button's view id, unchecks every button in contentButtons, checks the clicked one and stores
 * its label as invoiceContent, which submit later requires to be non-empty.
 */
package com.zalrimex.page.Invoice;

import android.view.View;
import android.widget.Button;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class InvoiceContentClickListener implements View.OnClickListener {
    final InvoiceActivity activity;

    InvoiceContentClickListener(InvoiceActivity activity){
        this.activity=activity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.trackClickEvent(activity.clickEventIds.get(v.getId()));
        for (Button bt : activity.contentButtons) {
            activity.setOtherButtonUnChecked(bt);
        }
        Button bt = (Button) activity
                .findViewById(v.getId());
        activity.setButtonChecked(bt);
        activity.invoiceContent = bt.getText().toString();
        NBSEventTraceEngine.onClickEventExit();
    }
}
