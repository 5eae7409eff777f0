/*
 * Click listener that passes its fixed array of strings to the single commodity screen's
 * openImageViewer, inside the NBS click trace calls.
 */
package com.zalrimex.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FilterItemsClickListener implements View.OnClickListener {
    final SingleCommodityActivity activity;
    /**
     * Stored as given at construction; the same array reference is passed on every click, so later
     * changes to it are seen by the viewer.
     */
    final String[] items;
    FilterItemsClickListener(SingleCommodityActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
        // references the Nuwa Hack class
        Class<Hack> hackRef = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
                                    activity.openImageViewer(items);

        NBSEventTraceEngine.onClickEventExit();

    }
}
