/*
 * Opens the add-or-modify address screen in edit mode for the tapped row of the address manager's
 * list, and hands it that row's address as a serializable extra.
 */
package com.zalrimex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zalrimex.bean.ConsigneeAddressDetailBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddressItemClickListener2 implements android.widget.AdapterView.OnItemClickListener {

    AddressItemClickListener2(AddressManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        Intent editIntent = new Intent(activity, AddOrModifyAddressActivity.class);
        // 设置此次操作为修改地址
        editIntent.putExtra("intent_type", "intent_type_edit");
        // The list position indexes straight into the activity's addresses list, so that list must
        // match the adapter's order; if it is stale, the wrong address opens or the get throws.
        ConsigneeAddressDetailBean consigneeAddress = activity.addresses.get(i);
        Bundle bundle = new Bundle();
        bundle.putSerializable("consigneeAddressDetailBean", consigneeAddress);
        editIntent.putExtras(bundle);
        activity.startActivity(editIntent);
        NBSEventTraceEngine.onItemClickExit();
    }

    final AddressManagerActivity activity;
}
