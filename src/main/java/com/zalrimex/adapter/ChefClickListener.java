/*
 * Handles a tap on a cookbook row's chef image. It records an analytics event named from the row
 * position, then opens the chef url through the adapter's openLink.
 */
package com.zalrimex.adapter;

import android.view.View;

import com.zalrimex.bean.CookBookInfoBean;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.BigData;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChefClickListener implements View.OnClickListener{

    final int position;
    final CookBookInfoBean cookBook;
    final CookBookAdapter adapter;

    ChefClickListener(CookBookAdapter adapter, int position, CookBookInfoBean cookBook) {

        this.adapter = adapter;
        this.position = position;
        this.cookBook = cookBook;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Position 3 gives the event "E3_1". It goes to trackEvent when the context is a
        // CB_Activity; otherwise it goes to BigData under type "3".
        if (adapter.context instanceof CB_Activity) {
            CB_Activity act = (CB_Activity) adapter.context;
            if (act != null) {
                act.trackEvent("E" + (position) + "_1");
            }
        } else {
            BigData.getInstance().addData("3", "E" + (position) + "_1");
        }
        adapter.openLink(cookBook.getChef_url());
        NBSEventTraceEngine.onClickEventExit();
    }

}
