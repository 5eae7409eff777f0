/*
 * Handles taps on a reason's checkbox and keeps the selection single-choice. It clears the checked
 * flag on every reason and then sets it on the tapped one. It redraws through the adapter and
 * passes the reason's code to the adapter's callback, if one is registered.
 */
package com.zalrimex.adapter;

import android.view.View;

import com.zalrimex.bean.CancelOrderBean;
import com.zalrimex.util.BuryingUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelReasonClickListener implements View.OnClickListener {
    final CancelReasonAdapter adapter;
    final int position;

    CancelReasonClickListener(CancelReasonAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        try {
            // The early return calls the exit hook itself, so enter and exit stay paired.
            if (adapter.reasons == null) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            BuryingUtil.addData(adapter.context, "B" + position);

            // 每次点击都重置选中状态
            for (CancelOrderBean bean : adapter.reasons) {
                bean.setIsChecked(false);
            }
            adapter.reasons.get(position).setIsChecked(true);
            // The adapter redraws the rows so every checkbox shows the new flags, including the
            // one that was unchecked.
            adapter.notifyDataSetChanged();

            if (adapter.listener != null) {
                // Errors such as a stale position are swallowed, and the exit hook still runs
                // after the catch.
                adapter.listener.onClick(adapter.reasons.get(position).getCode());
            }
        } catch (Exception e) {
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
