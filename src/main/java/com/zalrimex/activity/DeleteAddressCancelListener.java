package com.zalrimex.activity;

import android.content.DialogInterface;

/**
 * "取消" in the delete dialog of the address editor: closes the dialog.
 */
class DeleteAddressCancelListener implements DialogInterface.OnClickListener {
	final ModifyAddressActivity activity;

	DeleteAddressCancelListener(ModifyAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
