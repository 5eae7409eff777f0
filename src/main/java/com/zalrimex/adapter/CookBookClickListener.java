/*
 * Handles a tap on a whole cookbook row. It notifies the adapter's item-select listener if one is
 * set, records an "E<position>_0" event and opens the cookbook url through openLink.
 */
package com.zalrimex.adapter;

import android.view.View;

import com.zalrimex.bean.CookBookInfoBean;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.BigData;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CookBookClickListener implements View.OnClickListener {

    final int position;
    final CookBookInfoBean cookBook;
    final CookBookAdapter adapter;

    CookBookClickListener(CookBookAdapter adapter, int position, CookBookInfoBean cookBook) {

        this.adapter = adapter;
        this.position = position;
        this.cookBook = cookBook;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The select listener runs before tracking and navigation; a null listener just skips this
        // step.
        if (adapter.listener != null)
            adapter.listener.onItemSelected(position);
        // Position 0 gives "E0_0". A CB_Activity context tracks it itself; any other context hands
        // it to BigData as type "3".
        if (adapter.context instanceof CB_Activity) {
            CB_Activity act = (CB_Activity) adapter.context;
            if (act != null) {
                act.trackEvent("E" + (position) + "_0");
            }
        } else {
            BigData.getInstance().addData("3", "E" + (position) + "_0");
        }
        adapter.openLink(cookBook.getUrl());
        NBSEventTraceEngine.onClickEventExit();
    }

}
