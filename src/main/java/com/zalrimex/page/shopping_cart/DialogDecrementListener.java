/*
 * Minus button of the set-number dialog: it lowers the dialog's text by one, never below 1, and
 * shows the minimum-count toast instead. It only edits the input field; nothing is sent until the
 * confirm button runs.
 */
package com.zalrimex.page.shopping_cart;

import android.view.View;
import android.widget.EditText;
import com.common.tools.StringUtils;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CustomToast;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialogDecrementListener implements View.OnClickListener {
    private final SetNumberDialogListener owner;
    private final EditText input;

    DialogDecrementListener(SetNumberDialogListener owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // Null text counts as 0 and so falls to the toast; "5" becomes "4", and "1" shows the
        // toast.
        long value = input.getText() == null ? 0 : StringUtils.parseInt(input.getText().toString());
        if (value > 1) {
            input.setText(value - 1 + "");
        } else {
            CustomToast.showResourceToastWithStatus(owner.owner.activity, R.string.shopping_count_min, false);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
