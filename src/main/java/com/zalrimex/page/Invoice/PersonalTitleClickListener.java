/*
 * Switches the invoice title choice to personal. It records click "2", hides the company title
 * field, checks the personal button and unchecks the company one, and sets titleType to 0, which
 * makes submit use a fixed personal title instead of the field's text.
 */
package com.zalrimex.page.Invoice;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PersonalTitleClickListener implements View.OnClickListener {
    final InvoiceActivity activity;

    PersonalTitleClickListener(InvoiceActivity activity){
        this.activity=activity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.trackClickEvent("2");
        activity.companyTitleEdit.setVisibility(View.GONE);
        activity.setButtonChecked(activity.personalTitleButton);
        activity.setOtherButtonUnChecked(activity.companyTitleButton);
        activity.titleType = 0;
        NBSEventTraceEngine.onClickEventExit();
    }
}
