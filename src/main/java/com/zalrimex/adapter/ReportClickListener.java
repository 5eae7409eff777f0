/*
 * Handles a tap on a product's report button. After the finishing and null-bean guards, it drops
 * taps arriving within one second of the adapter's last accepted report tap and tracks "a" +
 * position + "_2". One fixed product id gets a toast; every other product passes its report URL to
 * ChildOrderAdapter.showReport.
 */
package com.zalrimex.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.zalrimex.bean.OrderDetailInfoListBean;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CustomToast;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReportClickListener implements OnClickListener {
    final ChildOrderAdapter owner ;
    final OrderDetailInfoListBean subBean;
	final int position;

	ReportClickListener(ChildOrderAdapter owner, OrderDetailInfoListBean subBean, int position) {
        this.owner = owner;
        this.subBean = subBean;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (!CB_Activity.finishing)
		{
			NBSEventTraceEngine.onClickEventExit(); return;
        }

        if (subBean == null) {
			NBSEventTraceEngine.onClickEventExit(); return;
        }
        // 防止一秒内重复点击
        final long now = System.currentTimeMillis();
        // lastClickTime lives on the adapter, so a tap at 1500 ms after an accepted tap at 1000 ms
        // on any report button is ignored, while a tap at 2000 ms passes.
        if (now - owner.lastClickTime < 1000) {
			NBSEventTraceEngine.onClickEventExit(); return;
        }
        // Only accepted taps move the window forward.
        owner.lastClickTime = now;

        owner.activity.trackEvent("a" + position+"_2");
        // getProduct_id must be non-null here, because equals is called on it.
        if (subBean.getProduct_id().equals("7545")) {
            CustomToast.showToast(owner.activity, new CharSequence[]{"购物袋无检测报告"});
			NBSEventTraceEngine.onClickEventExit();
		}else{
        owner.showReport(subBean.getReport_url());
        NBSEventTraceEngine.onClickEventExit();
	}
}

}
