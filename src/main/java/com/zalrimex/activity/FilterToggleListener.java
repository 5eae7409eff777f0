/*
 * Click listener that shows or hides a layout and swaps its arrow icon to match, inside the NBS
 * click trace calls.
 */
package com.zalrimex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.chunbomall.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FilterToggleListener implements View.OnClickListener {
    final SingleCommodityActivity activity;
    /**
     * Both views are supplied by the caller, so the same listener class can drive several
     * collapsible sections.
     */
    final LinearLayout layout;
    final ImageView arrow;
    FilterToggleListener(SingleCommodityActivity activity_, LinearLayout layout, ImageView arrow) {
        this.activity = activity_;
        this.layout = layout;
        this.arrow = arrow;
        // references the Nuwa Hack class
        Class<Hack> hackRef = Hack.class;
    }
    @Override
    public void onClick(View arg0) {
        NBSEventTraceEngine.onClickEventEnter(arg0, this);
                                    // Only VISIBLE counts as shown: a visible layout is set to
                                    // GONE, so it takes no space, with the shaixuandown icon,
                                    // while an INVISIBLE or GONE one is made VISIBLE with the
                                    // fold_switch icon.
                                    if (layout.getVisibility() == View.VISIBLE) {
                                        arrow.setImageResource(R.drawable.shaixuandown);
                                        layout.setVisibility(View.GONE);
                                    } else {
                                        arrow.setImageResource(R.drawable.fold_switch);
                                        layout.setVisibility(View.VISIBLE);
                                    }

        NBSEventTraceEngine.onClickEventExit();

    }
}
