/*
 * Handles a tap on a row's report area. It logs "a<position>_2" and drops taps that come within
 * one second of the last accepted one. Otherwise it shows a toast or opens the report viewer
 * through showCheckReport.
 */
package com.zalrimex.adapter;

import android.view.View;

import com.zalrimex.ui.CustomToast;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReportListener implements View.OnClickListener {
    final OrderDetailAdapter adapter;
    final int position;

    ReportListener(OrderDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        adapter.activity.trackEvent("a" + position + "_2");
        // 防短时间双击
        long Time = System.currentTimeMillis();
        // lastClickTime lives on the adapter, so the window spans all rows: a tap at 5000 ms sets
        // it, one at 5600 is dropped, and one at 6100 passes. The early return calls the trace
        // exit itself to keep enter and exit paired.
        if (Time - adapter.lastClickTime < 1000) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        adapter.lastClickTime = Time;
        try {
            if (adapter.orderItems.get(position).getProduct_id().equals("7545")) {
                // 购物袋无检测报告
                CustomToast.showToast(adapter.activity, "购物袋无检测报告");
            } else {
                String report_url = adapter.orderItems.get(position).getReport_url();
                adapter.showCheckReport(report_url);
            }
        } catch (Exception e) {
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
