/*
 * Back-button handler for InvoiceDetailActivity. It closes the page without saving, and only while
 * CB_Activity.finishing is true; when the flag is false the click is ignored.
 */
package com.zalrimex.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.ui.CB_Activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class InvoiceDetailBackClickListener implements View.OnClickListener {
    final InvoiceDetailActivity activity;

    InvoiceDetailBackClickListener(InvoiceDetailActivity activity) {
        this.activity = activity;
        // Nuwa热修复引用
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
        if (!CB_Activity.finishing) {
    // Closes the traced event before the early return, so each enter has a matching exit.
    NBSEventTraceEngine.onClickEventExit();
            return;
        } else {
            activity.finish();
        }
    NBSEventTraceEngine.onClickEventExit();
    }
}
