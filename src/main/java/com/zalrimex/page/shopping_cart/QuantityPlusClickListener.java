/*
 * Raises the number in the quantity dialog's field by one, capped at 99; a null field or text of
 * three or more characters shows the maximum-count toast and changes nothing.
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
class QuantityPlusClickListener implements View.OnClickListener {
    final QuantityDialogClickListener dialogListener;
    final EditText input;

    QuantityPlusClickListener(QuantityDialogClickListener paramQuantityDialogClickListener,
                              EditText paramEditText) {
        this.dialogListener = paramQuantityDialogClickListener;
        this.input = paramEditText;
    }

    public void onClick(View paramView) {
        NBSEventTraceEngine.onClickEventEnter(paramView, this);
        // Three characters already means 100 or more, so the toast stops growth before any
        // parsing.
        if ((this.input.getText() == null)
                || (this.input.getText().toString().trim().length() >= 3)) {
            CustomToast.showResourceToastWithStatus(this.dialogListener.adapter.activity,
                    R.string.shopping_bag_max_count,false);
        } else {
            int i;
            if (this.input.getText() == null) {
                i = 1;
            } else {
                i = StringUtils.toInt(this.input.getText().toString()) + 1;
            }
            // The cap turns 99 + 1 = 100 back into 99, while 98 becomes 99; only the text field is
            // changed here.
            if (i >= 100) {
                i = 99;
            }
            this.input.setText(i + "");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
