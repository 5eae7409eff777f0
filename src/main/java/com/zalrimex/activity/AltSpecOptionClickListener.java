/*
 * Click listener for a spec option that records a tracking key of "B" followed by its index, e.g.
 * index 3 gives "B3", then passes its stored label to the activity's openProduct with true. Each
 * click is wrapped in the NBS click trace enter and exit calls.
 */
package com.zalrimex.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.ui.CB_Activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AltSpecOptionClickListener implements View.OnClickListener {
    final SingleCommodityActivity activity;
    final int index;
    final String label;
    AltSpecOptionClickListener(SingleCommodityActivity activity_, int index, String label) {
        this.activity = activity_;
        this.index = index;
        this.label = label;
        // references the Nuwa Hack class
        Class<Hack> hackRef = Hack.class;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
                                        // The click is ignored unless the static
                                        // CB_Activity.finishing flag is true; the early return
                                        // still calls onClickEventExit so each trace enter is
                                        // paired with an exit.
                                        if (!CB_Activity.finishing) {
                                            NBSEventTraceEngine.onClickEventExit();
                                            return;
                                        }
                                        activity.trackClick("B" + index);
                                        activity.openProduct(label, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
