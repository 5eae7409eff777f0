/*
 * Handles the reply to an order-cancel request on the detail screen. On success it shows the
 * server's success message and closes the activity's emailDialog. A null reply, or one that is not
 * successful, shows the error message if there is one and leaves the dialog open. A network
 * failure only shows the standard network-failure prompt.
 */
package com.zalrimex.activity;

import com.net.http.JsonCallback;
import com.zalrimex.bean.CancelOrderReasonBean;
import com.zalrimex.util.PromptUtil;

/**
 * 取消订单
 * 
 */
class CancelOrderCallback extends JsonCallback<CancelOrderReasonBean> {

	final OrderFormDetailBaseAcitity activity;

	@Override
	public void onSuccess(CancelOrderReasonBean ob) {
			
		handleCancelReason(ob);
	}

	
	CancelOrderCallback(OrderFormDetailBaseAcitity orderformdetailbaseacitity) {
		activity = orderformdetailbaseacitity;
	}

	@Override
	public void onFailure(int t, String strMsg) {
		PromptUtil.netFail(activity);
	}


	public void handleCancelReason(CancelOrderReasonBean bean) {
		try {
			if (bean == null || !bean.isSuccessful()) {
				if (bean != null) {
					PromptUtil.prompt(activity, bean.getError_message());
				}
				return;
			}

			PromptUtil.prompt(activity, bean.getSuccess_message(), true);
			activity.emailDialog.dismiss();
		} catch (Exception e) {

		}
	}
	
}
