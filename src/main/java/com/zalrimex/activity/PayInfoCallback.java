/*
 * Parses the pay-info reply for PayActivity with org.json. When is_success is "T", it stores
 * pay_no in activity.payNo and, if that value is non-empty, passes channel_name and total_amount
 * to onPayInfoReady; any other value toasts error_message. A JSON error dismisses progressDialog
 * and sends the raw reply, the exception and the request params to ErrorLog. Other exceptions only
 * dismiss the dialog and print the trace.
 */
package com.zalrimex.activity;

import com.net.http.JsonCallback;
import com.net.http.RequestParams;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.VLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求支付信息后调用
 * 
 */

class PayInfoCallback extends JsonCallback {

	final PayActivity activity;
	/**
	 * The params of the request that produced this reply, used only in the ErrorLog report.
	 */
	final RequestParams callback;
	PayInfoCallback(PayActivity payActivity, RequestParams requestParams) {
		activity = payActivity;
		callback = requestParams;
		
	}

	@Override
	public void onSuccess(Object ob) {

		handlePayInfo((String) ob);
	}

	@Override
	public void onFailure(int t, String strMsg) {

		if (activity.progressDialog != null
				&& activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}

	public void handlePayInfo(String jsonString) {
		VLog.i(jsonString);
		try {
			JSONObject json = new JSONObject(jsonString);
			// getString throws JSONException for a missing key, so a reply without is_success, or
			// without pay_no, total_amount or channel_name on success, goes to the ErrorLog
			// branch.
			String is_success = json.getString("is_success");
			if ("T".equals(is_success)) {
				activity.payNo = json.getString("pay_no");
				String totalAmount = json.getString("total_amount");

				String channelName = json.getString("channel_name");
				if (!"".equals(activity.payNo)) {
					activity.onPayInfoReady(channelName, totalAmount);
				}

			} else {
				String errorMessage = json.getString("error_message");

				CustomToast.showStatusToast(activity, errorMessage,
						false);
			}

		} catch (JSONException e) {
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			e.printStackTrace();
			ErrorLog.getInstance().sendMessage(ApiUrls.WIRELESS_SERIAL_URL,
					jsonString, e, callback, activity);
		} catch (Exception e) {
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			e.printStackTrace();
		}
	}

}
