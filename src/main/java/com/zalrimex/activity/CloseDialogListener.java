/*
 * Closes PayActivity's popupDialog when it is showing, then always finishes the activity, so a tap
 * leaves the pay screen either way.
 */
package com.zalrimex.activity;

import android.view.View;

class CloseDialogListener implements View.OnClickListener {

	final PayActivity activity;
	CloseDialogListener(PayActivity payactivity) {
		activity = payactivity;
	}

	@Override
	public void onClick(View v) {

		if (activity.popupDialog != null && activity.popupDialog.isShowing()) {
			activity.popupDialog.dismiss();
		}
		activity.finish();
	}
	
}
