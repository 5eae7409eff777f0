/*
 * Flips one package row of WriteOrderFormAdapter between collapsed and expanded when its header is
 * tapped. It updates the shared flags entry for that position and shows or hides the product list
 * and divider in place.
 */
package com.zalrimex.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ExpandToggleListener implements View.OnClickListener {
    final int position;
    final WriteOrderFormAdapter adapter;
    final WriteOrderFormAdapter.OrderFormHolder holder;

    ExpandToggleListener(WriteOrderFormAdapter adapter, int position, WriteOrderFormAdapter.OrderFormHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // True means collapsed, so a tap on a collapsed row expands it. The icon and blank view
        // change only when bindHeader next draws the row.
        if (adapter.flags.get(position)) {
            adapter.flags.set(position, false);
            holder.productContainer.setVisibility(View.VISIBLE);
            holder.lineView.setVisibility(View.GONE);
        } else {
            adapter.flags.set(position, true);
            holder.productContainer.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.VISIBLE);
        }
    }
}
