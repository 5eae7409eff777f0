/*
 * Click listener that asks the DialogCallback's onConfirm whether the dialog may close and
 * dismisses it only on true. On false the dialog stays open, and the click is still traced through
 * NBSEventTraceEngine.
 */
package com.zalrimex.ui;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 根据传入的是否可关闭对话框验证器，来安全关闭对话框。
 */
@NBSInstrumented
final class OptionalDismissListener implements View.OnClickListener {
    private final CB_Dialog.DialogCallback validator;
    private final Dialog dialog;

    OptionalDismissListener(CB_Dialog.DialogCallback validator, Dialog dialog) {
        this.validator = validator;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (true == validator.onConfirm()) {
            dialog.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
