/*
 * Plus button of the set-number dialog: it raises the input by one while the trimmed text is
 * shorter than three characters, and otherwise shows the maximum-count toast. Only the field
 * changes; the confirm button applies it.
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
class DialogIncrementListener implements View.OnClickListener {
    private final SetNumberDialogListener owner;
    private final EditText input;

    DialogIncrementListener(SetNumberDialogListener owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        String stra = input.getText() == null ? null : input.getText().toString().trim();
        // The length test is the only limit here: "98" becomes "99", "99" becomes "100", and the
        // tap after that toasts.
        if (stra != null && stra.length() < 3) {
            int i = StringUtils.parseInt(input.getText().toString()) + 1;
            input.setText(i + "");
        } else {
            CustomToast.showResourceToastWithStatus(owner.owner.activity, R.string.shopping_bag_max_count,
                    false);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
