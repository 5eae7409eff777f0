/*
 * Turns a tab check in the address dialog into a region load. It records the checked id as the
 * dialog's level, then asks for the children of the parent level's chosen region, passing the tid
 * already chosen at this level so it can be preselected.
 */
package com.zalrimex.activity;

import android.widget.RadioGroup;

import com.zalrimex.chunbomall.R;

class RegionCheckedListener
        implements android.widget.RadioGroup.OnCheckedChangeListener {

    RegionCheckedListener(AddressSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Written before the switch, so the level changes even for an unknown id.
        dialog.level = id;
        switch (id) {
            case R.id.rb_address_L1:
                // 加载省/直辖市
                String tid = null;
                if (dialog.selectedInfo.getAddress_L1() != null) {
                    tid = dialog.selectedInfo.getAddress_L1().getTid();
                }
                // The first level always loads under the fixed parent "CN", with no parent
                // selection needed.
                dialog.loadRegions("CN", tid, R.id.rb_address_L1);
                break;
            case R.id.rb_address_L2:
                tid = null;
                if (dialog.selectedInfo.getAddress_L2() != null) {
                    tid = dialog.selectedInfo.getAddress_L2().getTid();
                }
                // Deeper tabs need the previous level already chosen in selectedInfo; a null
                // parent here throws a NullPointerException.
                dialog.loadRegions(dialog.selectedInfo.getAddress_L1().getTid(), tid, R.id.rb_address_L2);
                break;
            case R.id.rb_address_L3:
                tid = null;
                if (dialog.selectedInfo.getAddress_L3() != null) {
                    tid = dialog.selectedInfo.getAddress_L3().getTid();
                }
                dialog.loadRegions(dialog.selectedInfo.getAddress_L2().getTid(), tid, R.id.rb_address_L3);
                break;
            case R.id.rb_address_L4:
                tid = null;
                if (dialog.selectedInfo.getAddress_L4() != null) {
                    tid = dialog.selectedInfo.getAddress_L4().getTid();
                }
                dialog.loadRegions(dialog.selectedInfo.getAddress_L3().getTid(), tid, R.id.rb_address_L4);
                break;
            default:
                break;
        }
    }

    final AddressSelectDialog dialog;
}
