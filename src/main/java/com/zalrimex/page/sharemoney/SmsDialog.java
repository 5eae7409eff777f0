package com.zalrimex.page.sharemoney;

import android.view.View;

/**
 * The contact button of the SMS dialog: picks the friend's number from the contacts.
 */
class SmsDialog implements View.OnClickListener {
	final HaveBindActivity activity;

	SmsDialog(HaveBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pickContact();
	}
}
