package com.zalrimex.activity;

import android.view.View;

import com.zalrimex.ui.CB_Activity;

/**
 * 对话框取消点击
 * 
 */
class CancelDialogConfirmListener implements View.OnClickListener {

	final OrderFormDetailBaseAcitity activity;
	
	CancelDialogConfirmListener(OrderFormDetailBaseAcitity orderformdetailbaseacitity) {
		activity = orderformdetailbaseacitity;
	}

	@Override
	public void onClick(View v) {
		if (!CB_Activity.finishing) {
			return;
		}

		// Records the event before closing the dialog; both steps are skipped while finishing is
		// off.
		activity.trackEvent("7");

		activity.emailDialog.dismiss();

	}
}
