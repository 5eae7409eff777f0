/*
 * Handles a tap on a row of the address list: the tapped item is stored in the dialog's detail for
 * the current level and shown on that level's tab, then the next level is opened, while a pick at
 * level 3 confirms the whole address.
 */
package com.zalrimex.ui;

import com.zalrimex.adapter.AddressListAdapter;
import com.zalrimex.bean.AddressItemBean;
import com.zalrimex.chunbomall.R;

class AddressItemClickListener implements AddressListAdapter.AddressItemListener {
    final AddressListCallback callback;

    AddressItemClickListener(AddressListCallback cb) {
        callback = cb;
    }

    @Override
    public void onClick(AddressItemBean addressInfo) {
        // A null item, or a tap while the gate is closed, is ignored.
        if (callback.dialog.selectable && addressInfo != null) {
            switch (callback.dialog.level) {
                case R.id.rb_address_L1:
                    callback.dialog.level1Button.setText(addressInfo.getName());
                    callback.dialog.detail.setAddress_L1(addressInfo);
                    callback.dialog.switchLevel(R.id.rb_address_L2);
                    break;
                case R.id.rb_address_L2:
                    callback.dialog.level2Button.setText(addressInfo.getName());
                    callback.dialog.detail.setAddress_L2(addressInfo);
                    callback.dialog.switchLevel(R.id.rb_address_L3);
                    break;
                case R.id.rb_address_L3:
                    callback.dialog.detail.setAddress_L3(addressInfo);
                    callback.dialog.confirm();
                    break;
                default:
                    break;
            }
            // Closes the gate after every accepted tap; only the next successful list load opens
            // it again.
            callback.dialog.selectable = false;
        }
    }
}
