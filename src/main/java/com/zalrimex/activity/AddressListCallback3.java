/*
 * Parses the consignee address list response and rebuilds the address manager screen from it. With
 * addresses, it shows the list and the add-address bar, hides the blank page, installs a fresh
 * adapter and decides whether to show the default-address tip. With an empty result, it hides both
 * and shows the blank page. A network failure only shows a prompt.
 */
package com.zalrimex.activity;

import android.view.View;

import com.net.http.JsonCallback;
import com.zalrimex.adapter.AddressManagerAdapter;
import com.zalrimex.bean.ConsigneeAddressBean;
import com.zalrimex.bean.ConsigneeAddressDetailBean;
import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.PromptUtil;
import com.google.gson.Gson;

class AddressListCallback3 extends JsonCallback {

    AddressListCallback3(AddressManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object s) {
        //平铺收货地址列表数据
        handleAddressList((String) s);
    }

    public void handleAddressList(String json) {
        Gson gson = new Gson();
        // A malformed body makes Gson throw here, before any view is changed.
        ConsigneeAddressBean consigneeAddressBean = gson.fromJson(json, ConsigneeAddressBean.class);
        // Replaces the activity's shared addresses list, which the item-click listener reads by
        // position.
        activity.addresses = consigneeAddressBean.getAddrs_list();

        if (!CB_Util.isNull(activity.addresses)) {
            activity.addressList.setVisibility(View.VISIBLE);
            activity.addAddressLayout.setVisibility(View.VISIBLE);
            CB_Animation.startReadDate_h(activity.blankPageLayout);

            // A new adapter is built on every response instead of refreshing the old one.
            activity.addressAdapter = new AddressManagerAdapter(activity, activity.addresses, activity, activity.isReturnAddress);
            activity.addressAdapter.notifyDataSetChanged();
            activity.addressList.setAdapter(activity.addressAdapter);

            // The tip shows only in return-address mode and only when no entry has is_default
            // equal to 1; for example, flags 0,0 show it and 0,1 hide it.
            if (activity.isReturnAddress) {
                boolean hasDefault = false;
                for (ConsigneeAddressDetailBean address : activity.addresses) {
                    if (address.getIs_default() == 1) {
                        //有默认地址时，不显示提示view
                        hasDefault = true;
                        break;
                    }
                }
                if (!hasDefault) {
                    activity.defaultTipView.setVisibility(View.VISIBLE);
                } else {
                    activity.defaultTipView.setVisibility(View.GONE);
                }
            } else {
                activity.defaultTipView.setVisibility(View.GONE);
            }
        } else {
            activity.addressList.setVisibility(View.GONE);
            activity.addAddressLayout.setVisibility(View.GONE);
            CB_Animation.startReadDate_s(activity.blankPageLayout);
        }
    }

    @Override
    public void onFailure(int i, String s) {
        PromptUtil.netFail(activity.getApplicationContext());
    }

    final AddressManagerActivity activity;
}
