/*
 * Plus button of the set-quantity dialog. It reads the number in the field and writes it back one
 * higher, with no upper limit here; stock limits come only from the server reply after confirm.
 */
package com.zalrimex.page.shopping_cart;

import android.view.View;
import android.widget.EditText;

import cn.jiajixin.nuwa.Hack;

import com.common.tools.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class QuantityPlusListener implements View.OnClickListener {
    final EditText input;
    final QuantityDialogListener owner;

    QuantityPlusListener(QuantityDialogListener owner, EditText input) {
        this.owner = owner;
        this.input = input;
        // reference to the Nuwa hotfix class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A null text is read as 0, so the first press writes 1.
        int num = input.getText() == null ? 0 : StringUtils.toInt(input.getText().toString());
        num++;
        input.setText("" + num);
        NBSEventTraceEngine.onClickEventExit();
    }
}
