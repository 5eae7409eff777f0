/*
 * Receives one level of the address list from the server and shows it in the address-selection
 * dialog. The list adapter is created on first use and refreshed afterwards. Each instance keeps
 * its level and preselected name, and the AddressItemClickListener it attaches reads them through
 * its parent field.
 */
package com.zalrimex.activity;

import android.util.Log;

import com.zalrimex.adapter.AddressListAdapter;
import com.zalrimex.bean.AddressListBean;
import com.net.http.JsonCallback;

class AddressListCallback extends JsonCallback<AddressListBean> {
    final AddressSelectDialog dialog;
    final int addressLevel;
    final String selectedName;

    AddressListCallback(AddressSelectDialog dialog, int addressLevel, String selectedName) {
        this.dialog = dialog;
        this.addressLevel = addressLevel;
        this.selectedName = selectedName;
    }

    @Override
    public void onSuccess(AddressListBean response) {
        handleAddressList(response);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        Log.i("AddressDlg", errorMsg);
    }

    public void handleAddressList(AddressListBean addressListBean) {

        // A flag of "1" marks a usable response. Anything else, or a null bean, leaves the dialog
        // unchanged and still disabled.
        if (addressListBean != null && "1".equals(addressListBean.getFlag())) {

            dialog.enabled = true;
            dialog.showLevel(addressLevel);

            if (addressListBean.getList() != null) {
                // The adapter is built once per dialog, and its click listener is bound to this
                // first callback. Later loads only replace the data, so the listener's parent
                // remains the first callback instance.
                if (dialog.addressAdapter == null) {
                    dialog.addressAdapter = new AddressListAdapter(dialog.context, addressListBean.getList(), selectedName);
                    dialog.addressListView.setAdapter(dialog.addressAdapter);
                    dialog.addressAdapter.setOnItemClickListener(new AddressItemClickListener(this));
                } else {
                    dialog.addressAdapter.updateAddresses(addressListBean.getList(), selectedName);
                    dialog.addressAdapter.notifyDataSetChanged();
                }

                // Scrolls to the previously selected name when the new list contains it.
                // findAddressIndex returns -1 when it doesn't, and then the list keeps its scroll
                // position.
                int i = dialog.findAddressIndex(addressListBean.getList(), selectedName);
                if (i != -1) {
                    dialog.addressListView.setSelection(i);
                }
            }
        }
    }
}
