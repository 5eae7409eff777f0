/*
 * Receives the region chosen in the address selection dialog, stores it on the activity and shows
 * it as one space-separated line in the region view.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.util.AddressDetailInfo;

class AddressPickListener implements
		AddressSelectDialog.OnAddressSelectedListener {
	final AddOrModifyAddressActivity activity;

	AddressPickListener(AddOrModifyAddressActivity activity) {
		this.activity = activity;
		Class<Hack> hack = Hack.class;
	}

	@Override
	public void onAddressSelected(AddressDetailInfo info) {
		// The selection is stored before the text is built, so selectedAddress is already set even
		// if a getName call below throws.
		activity.selectedAddress = info;
		StringBuilder builder = new StringBuilder();
		builder.append(info.getAddress_L1().getName());
		builder.append(" ");
		builder.append(info.getAddress_L2().getName());
		builder.append(" ");
		builder.append(info.getAddress_L3().getName());
		builder.append(" ");
		// Only the fourth level is optional; levels one to three are read without a check.
		// Example: levels A, B, C and no fourth level give "A B C " with a trailing space.
		if (info.getAddress_L4() != null)
			builder.append(info.getAddress_L4().getName());
		activity.regionView.setText(builder.toString());
	}
}
