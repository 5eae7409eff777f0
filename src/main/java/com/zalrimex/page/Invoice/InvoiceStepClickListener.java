/*
 * Click handler that switches the invoice screen to its first option. It notifies the activity
 * with "12", hides the detail layout, highlights the first option, greys the second option and
 * finally records "1" as the selected type on the activity.
 */
package com.zalrimex.page.Invoice;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.chunbomall.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class InvoiceStepClickListener implements View.OnClickListener {
    final InvoiceActivity activity;

    InvoiceStepClickListener(InvoiceActivity activity) {
        this.activity = activity;
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onOptionClicked("12");
        activity.detailLayout.setVisibility(View.GONE);
        activity.highlightOption(activity.firstOptionView);
        // A null defaultType also fails this test, so the second option is reset to the gray
        // border and title color in that case too.
        if (!"2".equals(activity.defaultType)) {
            activity.secondOptionLayout.setBackgroundResource(R.drawable.border_gray);
            activity.secondOptionText.setTextColor(activity.getResources().getColor(R.color.tv_title));
        }

        // Written after the views change, so it always matches the highlighted option.
        activity.selectedType = "1";
        NBSEventTraceEngine.onClickEventExit();
    }
}
