package com.zalrimex.page.sharemoney;

import com.zalrimex.ui.CB_Dialog;
import com.zalrimex.util.CB_Util;

/**
 * Confirm button of the SMS dialog: opens the SMS app to the typed number with the invite text.
 */
class SmsSendListener implements CB_Dialog.DialogCallback {
	final HaveBindActivity activity;

	SmsSendListener(HaveBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onConfirmWithInput(String str) {
		if (CB_Util.isNull(str)) {
			return false;
		}
		activity.sendSms(str, activity.inviteContent);
		return true;
	}

	@Override
	public boolean onConfirm() {
		return true;
	}
}
