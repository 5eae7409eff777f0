/*
 * Minus button of the set-quantity dialog. It reads the number in the field and writes it back one
 * lower.
 */
package com.zalrimex.page.shopping_cart;

import android.view.View;
import android.widget.EditText;

import cn.jiajixin.nuwa.Hack;

import com.common.tools.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class QuantityMinusListener implements View.OnClickListener {
    final EditText input;
    final QuantityDialogListener owner;

    QuantityMinusListener(QuantityDialogListener owner, EditText input) {
        this.owner = owner;
        this.input = input;
        // reference to the Nuwa hotfix class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A null text is read as 0; any other text goes through StringUtils.toInt.
        int num = input.getText() == null ? 0 : StringUtils.toInt(input.getText().toString());
        // Counting down from a positive number stops at 0: 2 becomes 1, then 0, then stays 0. On
        // confirm, submitQuantity raises 0 to 1.
        if (num == 0) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        num--;
        input.setText("" + num);
        NBSEventTraceEngine.onClickEventExit();
    }
}
