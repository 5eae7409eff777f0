/*
 * Loads the list for whichever level tab becomes checked, whether the user checks it or
 * switchLevel does. It asks for the children of the item picked one level up and preselects the
 * child already picked at this level.
 */
package com.zalrimex.ui;

import android.widget.RadioGroup;

import com.zalrimex.chunbomall.R;

class AddressRadioListener implements RadioGroup.OnCheckedChangeListener {
    final AddressSelectDialog dialog;

    AddressRadioListener(AddressSelectDialog dlg) {
        dialog = dlg;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checked) {
        // Recorded first so that a row tap is applied to the tab now shown.
        dialog.level = checked;
        switch (checked) {
            // Checking the level-1 tab starts no request, so the list keeps its last content.
            case R.id.rb_address_L1:
                if (dialog.detail.getAddress_L1() != null) {
                    dialog.detail.getAddress_L1().getTid();
                }
                break;
            case R.id.rb_address_L2:
                String tid2 = null;
                if (dialog.detail.getAddress_L2() != null) {
                    tid2 = dialog.detail.getAddress_L2().getTid();
                }
                // Without a pick one level up nothing is requested.
                if (dialog.detail.getAddress_L1() != null) {
                    dialog.loadSubAddresses(dialog.detail.getAddress_L1().getTid(),
                            tid2, R.id.rb_address_L2);
                }
                break;
            case R.id.rb_address_L3:
                String tid3 = null;
                if (dialog.detail.getAddress_L3() != null) {
                    tid3 = dialog.detail.getAddress_L3().getTid();
                }
                if (dialog.detail.getAddress_L2() != null) {
                    dialog.loadSubAddresses(dialog.detail.getAddress_L2().getTid(),
                            tid3, R.id.rb_address_L3);
                }
                break;
            default:
                break;
        }
    }
}
