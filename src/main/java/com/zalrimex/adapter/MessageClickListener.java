/*
 * Handles a tap on a clickable row of MessageAdapter. It passes the position and message captured
 * at bind time to MessageAdapter.handleRedirect, which navigates and logs, and the call sits
 * between NetworkBench trace enter and exit calls.
 */
package com.zalrimex.adapter;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.msgcenter.bean.business.OneMsgBusinessBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final int position;
    final OneMsgBusinessBean message;

    MessageClickListener(MessageAdapter adapter, int position, OneMsgBusinessBean message) {
        this.adapter = adapter;
        this.position = position;
        this.message = message;
        // references the nuwa Hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Uses the position from the last bind; after a deletion the rows are rebound and receive
        // fresh listeners.
        adapter.handleRedirect(position, message);
        NBSEventTraceEngine.onClickEventExit();
    }
}
