/*
 * Switches the invoice title choice to company. It records click "3", shows the company title
 * field, checks the company button and unchecks the personal one, and sets titleType to 1, which
 * the submit listener reads to require a company title.
 */
package com.zalrimex.page.Invoice;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CompanyTitleClickListener implements View.OnClickListener {
    final InvoiceActivity activity;

    CompanyTitleClickListener(InvoiceActivity activity){
        this.activity=activity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.trackClickEvent("3");
        activity.companyTitleEdit.setVisibility(View.VISIBLE);
        activity.setButtonChecked(activity.companyTitleButton);
        activity.setOtherButtonUnChecked(activity.personalTitleButton);
        activity.titleType = 1;
        NBSEventTraceEngine.onClickEventExit();
    }
}
