package com.zalrimex.activity;

import android.view.View;

/**
 * 支付渠道确认点击
 * 
 */
class PayChannelConfirmListener implements View.OnClickListener {

	final PayActivity activity;
	
	PayChannelConfirmListener(PayActivity payactivity) {
		activity = payactivity;
	}

	@Override
	public void onClick(View v) {
		// Records the event, then submits with the whole channel list. Taps here are not gated by
		// CB_Activity.finishing.
		activity.trackEvent("5");

		activity.submitPay(activity.channels);
			
	}
}
