/*
 * Minus button of the product quantity dialog that EditQuantityListener opens: it lowers the input
 * by one and stops at zero.
 */
package com.zalrimex.page.shopping_cart;

import android.view.View;
import android.widget.EditText;

import com.common.tools.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EditDecrementListener implements View.OnClickListener {
    final EditQuantityListener owner;
    final EditText input;

    EditDecrementListener(EditQuantityListener owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // Null text counts as 0, and at 0 nothing changes: "3" becomes "2", and "0" stays "0" with
        // no toast.
        int i = input.getText() == null ? 0 : StringUtils.parseInt(input.getText().toString());
        if (i == 0) {
        } else {
            i--;
            input.setText(i + "");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
