/*
 * Confirms the quantity typed into the set-number dialog. It trims the input, treats text of three
 * or more characters as empty, and applies values from 1 to 99 through the fragment's
 * changeQuantity with the adapter's count field. Other values show the max or min toast and leave
 * the dialog open, while a value in range closes it.
 */
package com.zalrimex.page.shopping_cart;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.common.tools.StringUtils;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CustomToast;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmQuantityListener implements View.OnClickListener {
    private final SetNumberDialogListener owner;
    private final AlertDialog dialog;
    private final EditText input;


    ConfirmQuantityListener(SetNumberDialogListener owner, EditText input, AlertDialog dialog) {
        this.owner = owner;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        String value = input.getText().toString().trim();
        if (value == null || "".equals(value)) {
            value = "";
        }
        // three or more digits count as an invalid entry
        String stra = value.length() < 3 ? value : "";
        int i = StringUtils.parseInt(stra);
        // Example: "42" applies 42 and closes the dialog, and "0" shows the min toast.
        if (i > 0 && i <= 99) {
            // The new quantity is sent only while the checkAll box is checked; the dialog still
            // closes either way.
            if (owner.owner.checkAll.isChecked()) {
                owner.owner.fragment.changeQuantity(i, true, null,
                        null, owner.owner.countEdit);
            }
            if (dialog != null)
                dialog.dismiss();
        } else if (i > 99) {
            CustomToast.showResourceToastWithStatus(owner.owner.activity, R.string.shopping_bag_max_count,
                    false);
        } else {
            CustomToast.showResourceToastWithStatus(owner.owner.activity, R.string.shopping_count_min, false);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
