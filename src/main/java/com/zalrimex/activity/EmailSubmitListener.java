/*
 * On tap, and only while the shared CB_Activity.finishing flag is set, records event "6" and
 * checks the emailInput text. Empty text shows a prompt, and text that fails isValidEmail reveals
 * mailPrompt. Only a valid address reaches submitInvoice, together with the screen's orderId and
 * invoiceUrl.
 */
package com.zalrimex.activity;

import android.view.View;

import com.common.tools.StringUtils;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.PromptUtil;

/**
 * 提交邮箱点击
 *
 */
class EmailSubmitListener implements View.OnClickListener {

	final OrderFormDetailBaseAcitity activity;

	EmailSubmitListener(OrderFormDetailBaseAcitity orderformdetailbaseacitity) {
		activity = orderformdetailbaseacitity;
	}

	@Override
	public void onClick(View v) {
		if (!CB_Activity.finishing) {
			return;
		}

		activity.trackEvent("6");

		String email = activity.emailInput.getText().toString();
		if (StringUtils.isEmpty(email)) {
			PromptUtil.prompt(activity, "请输入邮箱");
		} else {
			if (!activity.isValidEmail(email)) {
				activity.mailPrompt.setVisibility(View.VISIBLE);
			} else {
				activity.submitInvoice(email,
						activity.orderId, activity.invoiceUrl);

			}
		}

	}
}
