/*
 * Validates the quantity typed in the dialog and applies it: empty text means 1, and three or more
 * characters are clamped to "99" before parsing. A value from 1 to 99 is passed to the fragment
 * when the adapter's check-all box is checked, and the dialog then closes. Other values show a
 * limit toast and keep the dialog open.
 */
package com.zalrimex.page.shopping_cart;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class QuantityDialogConfirmListener2 implements View.OnClickListener {
    final QuantityDialogClickListener dialogListener;
    final EditText input;
    final AlertDialog dialog;

    QuantityDialogConfirmListener2(QuantityDialogClickListener paramQuantityDialogClickListener,
                                   EditText paramEditText,
                                   AlertDialog paramAlertDialog) {
        this.dialogListener = paramQuantityDialogClickListener;
        this.input = paramEditText;
        this.dialog = paramAlertDialog;
    }

    public void onClick(View paramView) {
        NBSEventTraceEngine.onClickEventEnter(paramView, this);
        String s = this.input.getText().toString().trim();
        if (CB_Util.isNull(s))
            s = "1";
        if (s.length() >= 3)
            s = "99";
        int i = 1;
        // Text that doesn't parse leaves i at 1, e.g. "a" becomes 1, while "150" was already
        // clamped to 99 and "0" fails the lower bound.
        try {
            i = Integer.parseInt(s);
        } catch (NumberFormatException localException) {
        }
        if ((i > 0) && (i <= 99)) {
            if ((this.dialogListener.adapter.checkAll.isChecked())
                    && (this.dialogListener.adapter.fragment != null)) {
                // The confirm path passes true and no check box, unlike the check box listener,
                // which passes false and the check-all box.
                this.dialogListener.adapter.fragment.changeQuantity(i, true,
                        null, null, this.dialogListener.adapter.countEdit);

            }

            if (this.dialog != null) {
                this.dialog.dismiss();
            }
        } else if (i > 99) {
            CustomToast.showResourceToastWithStatus(this.dialogListener.adapter.activity,
                    R.string.shopping_bag_max_count, false);
        } else {
            CustomToast.showResourceToastWithStatus(this.dialogListener.adapter.activity,
                    R.string.shopping_count_min, false);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
