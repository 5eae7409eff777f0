/*
 * Shows one server response for a single level in the dialog's shared list. Each instance
 * remembers which tab it loads and which child id to preselect. On success it opens the selection
 * gate, slides the divider to that tab, creates or refills the adapter and scrolls to the
 * preselected row.
 */
package com.zalrimex.ui;

import android.util.Log;

import com.zalrimex.adapter.AddressListAdapter;
import com.zalrimex.bean.AddressListBean;
import com.net.http.JsonCallback;

class AddressListCallback extends JsonCallback<AddressListBean> {
    final AddressSelectDialog dialog;
    final int level;
    final String selectedTid;

    AddressListCallback(AddressSelectDialog dlg, int level, String selectedTid) {
        dialog = dlg;
        this.level = level;
        this.selectedTid = selectedTid;
    }

    @Override
    public void onSuccess(AddressListBean obj) {
        handleAddressList(obj);
    }

    @Override
    public void onFailure(int code, String msg) {
        Log.i("AddressDlg", msg);
    }

    public void handleAddressList(AddressListBean bean) {
        // Only a flag of "1" counts as a usable list; any other flag, like a failed request,
        // changes nothing.
        if (bean != null && "1".equals(bean.getFlag())) {
            dialog.selectable = true;
            dialog.highlightLevel(level);
            if (bean != null && bean.getList() != null) {
                if (dialog.addressAdapter == null) {
                    dialog.addressAdapter = new AddressListAdapter(dialog.context,
                            bean.getList(), selectedTid);
                    dialog.addressList.setAdapter(dialog.addressAdapter);
                    dialog.addressAdapter.setOnItemClickListener(new AddressItemClickListener(this));
                } else {
                    dialog.addressAdapter.updateAddresses(bean.getList(), selectedTid);
                    dialog.addressAdapter.notifyDataSetChanged();
                }
                // With a null preselect id or no match the index is -1 and the scroll position
                // stays.
                int index = dialog.indexOfTid(bean.getList(), selectedTid);
                if (index != -1) {
                    dialog.addressList.setSelection(index);
                }
            }
        }
    }
}
