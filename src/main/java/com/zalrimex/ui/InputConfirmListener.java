/*
 * Confirm-button listener for an input dialog. It reads the text of the et_info EditText inside
 * the dialog and passes it to the DialogCallback's onConfirmWithInput. The dialog is dismissed
 * only when that call returns true.
 */
package com.zalrimex.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.zalrimex.chunbomall.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 读取输入值的监听器。当获取输入值验证不通过时，不会关闭对话框。
 */
@NBSInstrumented
final class InputConfirmListener implements View.OnClickListener {

    private final Dialog dialog;
    private final CB_Dialog.DialogCallback validator;

    InputConfirmListener(Dialog dialog, CB_Dialog.DialogCallback validator) {
        this.dialog = dialog;
        this.validator = validator;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The dialog's content must contain et_info; an empty field arrives as "", not null.
        EditText et = (EditText) dialog.findViewById(R.id.et_info);
        String input = et.getText().toString();
        if (true == validator.onConfirmWithInput(input)) {
            dialog.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }


}
