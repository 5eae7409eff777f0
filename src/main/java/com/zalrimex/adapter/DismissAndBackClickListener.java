/*
 * Closes the adapter's pay-timeout dialog if it is showing. It then reloads orders for the current
 * tab by casting the adapter's activity to AllOrderFormActivity and passing
 * AllOrderFormActivity.currentTab as text.
 */
package com.zalrimex.adapter;

import android.view.View;

import com.zalrimex.activity.AllOrderFormActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissAndBackClickListener implements View.OnClickListener {

    // fields
    final OrderListAdapter owner;

    // constructors
    DismissAndBackClickListener(OrderListAdapter owner) {
        this.owner = owner;
    }

    // methods
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, DismissAndBackClickListener.this);
        // The null and showing checks keep dismiss from running on a dialog that is missing or
        // already closed.
        if (owner.payTimeoutDialog != null && owner.payTimeoutDialog.isShowing())
            owner.payTimeoutDialog.dismiss();

        ((AllOrderFormActivity) owner.activity).loadOrders((new StringBuilder()).append(AllOrderFormActivity.currentTab).toString());
        NBSEventTraceEngine.onClickEventExit();
    }
}
