/*
 * Click listener for the back button of DialogFactory's load-failed dialog. onClick makes only the
 * NBSEventTraceEngine enter and exit calls, with nothing between them.
 */
package com.zalrimex.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

// “返回”按钮的监听器，只记录点击事件
@NBSInstrumented
final class BackClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

}
