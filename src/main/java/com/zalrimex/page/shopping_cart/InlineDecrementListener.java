/*
 * Minus button of QuantityDialogClickListener's dialog: it lowers the input by one while the value
 * is above 1, and otherwise shows the minimum-count toast through the adapter's activity.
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
class InlineDecrementListener implements View.OnClickListener {
    private final QuantityDialogClickListener holder;
    private final EditText input;

    InlineDecrementListener(QuantityDialogClickListener holder, EditText input) {
        this.holder = holder;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // Null text counts as 1 rather than 0, which still lands on the toast; "2" becomes "1",
        // and "1" toasts.
        long value = input.getText() == null ? 1L : StringUtils.parseInt(input.getText().toString());
        if (value > 1) {
            input.setText(value - 1 + "");
        } else {
            CustomToast.showResourceToastWithStatus(holder.adapter.activity, R.string.shopping_count_min, false);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
