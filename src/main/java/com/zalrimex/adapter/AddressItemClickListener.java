/*
 * Click handler for one AddressListAdapter row: it keeps the row position from bind time and, on
 * click, hands the matching AddressItemBean to the adapter's AddressItemListener, with trace calls
 * around the work.
 */
package com.zalrimex.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddressItemClickListener implements View.OnClickListener {
    final AddressListAdapter owner;
    final int position;

    AddressItemClickListener(AddressListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The null and bounds checks skip the callback when no listener is set or the list has
        // shrunk since binding, e.g. position 3 after the list drops to 2 items.
        if (owner.listener != null && owner.addresses != null && position < owner.addresses.size() && position >= 0) {
            owner.listener.onClick(owner.addresses.get(position));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
