/*
 * Dismisses the clicked dialog only while CB_Activity.finishing is true; otherwise the click
 * leaves the dialog as it is.
 */
package com.zalrimex.adapter;

import android.content.DialogInterface;

import com.zalrimex.ui.CB_Activity;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final OrderListAdapter owner;

    DismissDialogListener(OrderListAdapter owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        if(CB_Activity.finishing) {
            dialog.dismiss();
        }

    }
}
