/*
 * Click listener for a spec option that records the tracking key "C" plus its index, e.g. index 2
 * gives "C2", then passes its label to openProduct with true.
 */
package com.zalrimex.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SpecOptionClickListener implements View.OnClickListener {
    final SingleCommodityActivity activity;
    final int index;
    final String label;
    SpecOptionClickListener(SingleCommodityActivity activity_, int index, String label) {
        this.activity = activity_;
        this.index = index;
        this.label = label;
        // references the Nuwa Hack class
        Class<Hack> hackRef = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
                                            // Unlike AltSpecOptionClickListener, no
                                            // CB_Activity.finishing check is made, so every click
                                            // is handled.
                                            activity.trackClick("C" + index);
                                            activity.openProduct(label, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
