/*
 * Wraps a click listener so that the dialog is dismissed right after the wrapped listener runs.
 * The whole click is bracketed by NBSEventTraceEngine enter and exit calls.
 */
package com.zalrimex.ui;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 执行传入的点击监听后关闭对话框。
 */
@NBSInstrumented
final class DismissingClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final View.OnClickListener listener;

    DismissingClickListener(View.OnClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The wrapped listener runs before dismiss; if it throws, the dialog stays open.
        listener.onClick(v);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
