/*
 * A dialog button listener that calls OrderListAdapter.confirmReceipt with the order id captured
 * at construction, but only while CB_Activity.finishing is true. The button that was pressed is
 * ignored.
 */
package com.zalrimex.adapter;

import android.content.DialogInterface;

import com.zalrimex.ui.CB_Activity;

class CancelConfirmListener implements DialogInterface.OnClickListener {
    final OrderListAdapter owner;
    final String orderId;

    CancelConfirmListener(OrderListAdapter owner, String orderId) {
        this.owner = owner;
        this.orderId = orderId;
    }

    public void onClick(DialogInterface dialog, int which) {
        if(CB_Activity.finishing) {
            this.owner.confirmReceipt(this.orderId);
        }

    }
}
