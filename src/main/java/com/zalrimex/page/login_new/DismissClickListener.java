/*
 * Click handler that closes the host ActivityLogin's popup, bracketed by the NBS event trace enter
 * and exit calls.
 */
package com.zalrimex.page.login_new;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissClickListener implements View.OnClickListener {

    final ActivityLogin activity;

    DismissClickListener(final ActivityLogin activity) {
        this.activity = activity;
        // Nuwa 热修复需要引用 Hack 类
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The popup may be absent, so a click with no popup open does nothing beyond the trace
        // calls.
        if (activity.popup != null) {
            activity.popup.close();
        }
        NBSEventTraceEngine.onClickEventExit();

    }

}
