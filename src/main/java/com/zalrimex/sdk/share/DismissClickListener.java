/*
 * Click handler that only dismisses the share dialog; it behaves like the cancel listener and
 * leaves the stored controller untouched.
 */
package com.zalrimex.sdk.share;

import android.app.Dialog;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 分享时的监听
 */
@NBSInstrumented
class DismissClickListener implements View.OnClickListener {
    final ShareController controller;
    final Dialog dialog;

    DismissClickListener(ShareController controller, Dialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // No share is started by this click, so no share result callback follows it.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
