/*
 * Opens the advert target when the payment-result image is tapped. It records a click with tag "4"
 * through the owning callback's activity, then starts SpecialActivity with the ad URL in the
 * "link" extra. The NBS trace enter and exit calls wrap the handler body.
 */
package com.zalrimex.activity;

import android.content.Intent;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AdClickListener implements View.OnClickListener {
    final PayAdCallback owner;

    final String link;

    AdClickListener(PayAdCallback owner, String link) {
        this.owner = owner;
        this.link = link;
        // Nuwa hot-patch marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, AdClickListener.this);
        // 点击支付页面上的图片
        this.owner.activity.recordClick("4");
        Intent intent = new Intent(this.owner.activity, SpecialActivity.class);
        intent.putExtra("link", this.link);
        this.owner.activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
