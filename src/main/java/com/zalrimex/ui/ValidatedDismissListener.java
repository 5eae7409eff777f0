/*
 * Click listener that dismisses the dialog only when the DialogCallback's onConfirm returns true.
 * A false result keeps the dialog open, and the click is traced through NBSEventTraceEngine either
 * way.
 */
package com.zalrimex.ui;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 根据传入的关闭对话框验证器，来安全关闭对话框。
 */
@NBSInstrumented
final class ValidatedDismissListener implements View.OnClickListener {
    private final CB_Dialog.DialogCallback validator;
    private final Dialog dialog;

    ValidatedDismissListener(CB_Dialog.DialogCallback validator, Dialog dialog) {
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
