/*
 * Opens the report viewer for one product row: after logging a BigData event with the row
 * position, it requires CB_Activity.finishing to be true and a one-second gap since the last
 * accepted click, then starts ZalriMexPinKongActivity with the product's comma-separated report
 * URLs as a String array.
 */
package com.zalrimex.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalrimex.activity.ZalriMexPinKongActivity;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.BigData;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReportOpenListener implements View.OnClickListener {
    final LogisticDetailAdapter.ReportListAdapter adapter;
    final int position;

    ReportOpenListener(LogisticDetailAdapter.ReportListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Logged before either early return, so ignored clicks are still recorded.
        BigData.getInstance().addData("45", position + "");
        long currentTime;
        if (!CB_Activity.finishing) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        currentTime = System.currentTimeMillis();
        // Clicks under 1000 ms after the last accepted one are dropped, e.g. 1500 then 2200 drops
        // the second; only accepted clicks update the time, so rapid taps cannot keep pushing the
        // window forward.
        if ((currentTime - adapter.owner.lastClickTime) < 1000) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        adapter.owner.lastClickTime = currentTime;
        //启动本地浏览
        Intent intent = new Intent(adapter.context, ZalriMexPinKongActivity.class);
        Bundle bundle = new Bundle();
        // A String[] is Serializable, so the receiver reads it from the "bundle" extra under the
        // "urls" key.
        bundle.putSerializable("urls", adapter.reports.get(position).getReport_url().split(","));
        intent.putExtra("bundle", bundle);
        adapter.context.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
