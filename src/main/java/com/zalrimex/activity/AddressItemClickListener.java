/*
 * Advances a multi-level address picker when the user taps an entry. The tapped item is stored at
 * the dialog's current level and the next level is selected, and a final item confirms the choice.
 * All state lives in the owning AddressListCallback's dialog. Its enabled flag acts as a gate, so
 * one tap is handled per loaded list.
 */
package com.zalrimex.activity;

import com.zalrimex.adapter.AddressListAdapter;
import com.zalrimex.bean.AddressItemBean;
import com.zalrimex.chunbomall.R;

class AddressItemClickListener implements AddressListAdapter.AddressItemListener {
    final AddressListCallback parent;

    AddressItemClickListener(AddressListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(AddressItemBean addressItemBean) {
        // Taps count only after a list has loaded. AddressListCallback sets enabled to true when a
        // response arrives, and this method clears it at the end, so a second tap before the next
        // list arrives is ignored.
        if (parent.dialog.enabled) {

            switch (parent.dialog.level) {

                case R.id.rb_address_L1:
                    parent.dialog.radioLevel1.setText(addressItemBean.getName());
                    parent.dialog.selectedInfo.setAddress_L1(addressItemBean);
                    parent.dialog.selectLevel(R.id.rb_address_L2);
                    break;

                case R.id.rb_address_L2:
                    parent.dialog.radioLevel2.setText(addressItemBean.getName());
                    parent.dialog.selectedInfo.setAddress_L2(addressItemBean);
                    parent.dialog.selectLevel(R.id.rb_address_L3);
                    break;

                case R.id.rb_address_L3:
                    parent.dialog.radioLevel3.setText(addressItemBean.getName());
                    parent.dialog.selectedInfo.setAddress_L3(addressItemBean);

                    // An is_end of 1 marks a third-level item with no children, so the choice is
                    // confirmed here, and selectLevel for level 4 still runs afterwards.
                    if (addressItemBean.getIs_end() == 1) {
                        parent.dialog.confirm();
                    }

                    parent.dialog.selectLevel(R.id.rb_address_L4);
                    break;

                case R.id.rb_address_L4:
                    // Level 4 is the last. The dialog is sent back to the callback's own level
                    // before the fourth item is stored and confirmed.
                    parent.dialog.selectLevel(parent.addressLevel);
                    parent.dialog.selectedInfo.setAddress_L4(addressItemBean);
                    parent.dialog.confirm();
                    break;
            }

            parent.dialog.enabled = false;
        }
    }
}
