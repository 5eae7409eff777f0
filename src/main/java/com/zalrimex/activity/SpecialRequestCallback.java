/*
 * Shows the outcome of a SpecialActivity request through its showMessage call, passing true for
 * success and false otherwise.
 */
package com.zalrimex.activity;

import com.common.tools.StringUtils;
import com.net.http.JsonCallback;
import com.zalrimex.bean.CommonBeanForNewInterface;

class SpecialRequestCallback extends JsonCallback<CommonBeanForNewInterface> {
	final SpecialActivity activity;

	SpecialRequestCallback(SpecialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(CommonBeanForNewInterface data) {
		showResult((CommonBeanForNewInterface) data);
	}

	/**
	 * 请求结果处理
	 * @param result 请求结果
	 */
	public void showResult(CommonBeanForNewInterface result) {
		// A null or unsuccessful result shows a message only when its error text is non-empty;
		// otherwise nothing is displayed.
		if (result == null || !result.isSuccessful()) {
			if (result != null && !StringUtils.isEmpty(result.getError_message())) {
				activity.showMessage("", result.getError_message(), activity, false);
			}
		} else {
			activity.showMessage("", result.getMsg(), activity, true);
		}
	}

	@Override
	public void onFailure(int statusCode, String reason) {
		// A transport failure always shows a message, unlike the unsuccessful-result path.
		activity.showMessage("", "", activity, false);
	}
}
