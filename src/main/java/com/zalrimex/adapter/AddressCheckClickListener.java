/*
 * Handles a click on one address row. It marks only that row as checked in the adapter's shared
 * address list, refreshes the list, and reports the row to the adapter as "J" plus its position.
 * When an address bean was given, it unchecks the row in the data again and passes that address's
 * delivery id and text to the adapter's listener.
 */
package com.zalrimex.adapter;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.bean.CustomerAddressDetailBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Iterator;

@NBSInstrumented
class AddressCheckClickListener implements View.OnClickListener {
    final AddressAdapter adapter;
    final CustomerAddressDetailBean address;
    final int position;

    AddressCheckClickListener(AddressAdapter adapter2, int i, CustomerAddressDetailBean customerAddressDetailBean) {
        this.adapter = adapter2;
        this.position = i;
        this.address = customerAddressDetailBean;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        try {
            this.adapter.defaultOnly = true;
            Iterator it = this.adapter.addresses.iterator();
            while (it.hasNext()) {
                ((CustomerAddressDetailBean) it.next()).setIsChecked(false);
            }
            this.adapter.addresses.get(this.position).setIsChecked(true);
            this.adapter.notifyDataSetChanged();
            this.adapter.selectAddress("J" + this.position);
            if (this.address != null) {
                this.adapter.addresses.get(this.position).setIsChecked(false);
                this.adapter.listener.doOK(this.address.getDelivery_id(), this.address.getAddress());
            }
        } catch (Exception e) {
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
