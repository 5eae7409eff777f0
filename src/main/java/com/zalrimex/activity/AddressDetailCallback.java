/*
 * Copies a region picked in the address picker dialog into the activity's shared addressInfo, then
 * asks the activity to redraw its address views. The picker's levels are mapped by depth. With
 * three levels, L1..L3 become city, district and delivery area. With four, L1 becomes the province
 * and L2..L4 move down one slot each.
 */
package com.zalrimex.activity;

import com.common.tools.StringUtils;
import com.zalrimex.util.AddressDetailInfo;

class AddressDetailCallback implements AddressSelectDialog.OnAddressSelectedListener {
    /**
     * The owning screen; its addressInfo is written in place, so other code reading it sees the
     * new values.
     */
    final ModifyAddressActivity activity;

    AddressDetailCallback(ModifyAddressActivity modifyAddressActivity) {
        this.activity = modifyAddressActivity;
    }

    /**
     * Every addressInfo field is set before refreshAddressViews runs, so the redraw sees one
     * consistent selection.
     */
    @Override
    public void onAddressSelected(AddressDetailInfo addressDetailInfo) {
        // Without a fourth level, the first level is the city and its parent the province.
        if (addressDetailInfo.getAddress_L4() == null) {
            this.activity.addressInfo.setCity_name(addressDetailInfo.getAddress_L1().getName());
            this.activity.addressInfo.setCity_id(StringUtils.toInt(addressDetailInfo.getAddress_L1().getTid()));
            this.activity.addressInfo.setDistrict_name(addressDetailInfo.getAddress_L2().getName());
            // Integer.parseInt throws NumberFormatException for a tid that is not a decimal
            // integer, which would stop this method before the refresh.
            this.activity.addressInfo.setDistrict_id(Integer.parseInt(addressDetailInfo.getAddress_L2().getTid()));
            this.activity.addressInfo.setDelivery_name(addressDetailInfo.getAddress_L3().getName());
            this.activity.addressInfo.setDelivery_id(addressDetailInfo.getAddress_L3().getTid());
            // Only the province id is known here, taken as L1's parent id, so any earlier province
            // name is cleared instead of kept.
            this.activity.addressInfo.setProvince_name("");
            this.activity.addressInfo.setProvince_id(StringUtils.toInt(addressDetailInfo.getAddress_L1().getParent_id()));
        } else {
            this.activity.addressInfo.setCity_name(addressDetailInfo.getAddress_L2().getName());
            this.activity.addressInfo.setCity_id(StringUtils.toInt(addressDetailInfo.getAddress_L2().getTid()));
            this.activity.addressInfo.setDistrict_name(addressDetailInfo.getAddress_L3().getName());
            this.activity.addressInfo.setDistrict_id(Integer.parseInt(addressDetailInfo.getAddress_L3().getTid()));
            this.activity.addressInfo.setDelivery_name(addressDetailInfo.getAddress_L4().getName());
            this.activity.addressInfo.setDelivery_id(addressDetailInfo.getAddress_L4().getTid());
            // With four levels the province comes from L1 itself, id and name both.
            this.activity.addressInfo.setProvince_id(StringUtils.toInt(addressDetailInfo.getAddress_L1().getTid()));
            this.activity.addressInfo.setProvince_name(addressDetailInfo.getAddress_L1().getName());
        }
        this.activity.refreshAddressViews();
    }
}
