/*
 * Turns the server's reply to a pay request into a launch of the chosen channel. It first
 * dismisses progressDialog, then acts only when flag is "1", reading return_json according to
 * channel. WEIXIN_M builds a PayReq and sends it through activity.wxApi. ALIPAY_M stores pay_link
 * and calls pay. CMB_WALLET opens YWTPayWebActivity. Any other flag or channel name does nothing
 * more.
 */
package com.zalrimex.activity;

import android.content.Intent;

import com.net.http.JsonCallback;
import com.tencent.mm.sdk.modelpay.PayReq;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付渠道确定后调用
 * 
 */
class PayRequestCallback extends JsonCallback {

	final PayActivity activity;
	/**
	 * Compared case-insensitively against "WEIXIN_M", "ALIPAY_M" and "CMB_WALLET".
	 */
	final String channel;
	PayRequestCallback(PayActivity payactivity, String s) {
		activity  = payactivity;
		channel = s;
	}


	@Override
	public void onSuccess(Object ob) {

		handlePayResponse((String) ob);
	}

	@Override
	public void onFailure(int t, String strMsg) {

		// A network failure only dismisses the dialog; no message is shown.
		if (activity.progressDialog != null
				&& activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}

	}
	
	public void handlePayResponse(String jsonString) {
		try {
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			JSONObject json = new JSONObject(jsonString);
			String flag = json.getString("flag");

			if (flag != null && flag.equals("1")) {
				if (channel.equalsIgnoreCase("WEIXIN_M")) {
					JSONObject payInfoChildJson = json.getJSONObject("return_json");
					// The six return_json fields are stored on the activity and then copied into
					// the PayReq; a missing key throws before anything is sent.
					activity.prepayId = payInfoChildJson.getString("prepayid");
					activity.sign = payInfoChildJson.getString("sign");
					activity.nonceStr = payInfoChildJson.getString("noncestr");
					activity.appId = payInfoChildJson.getString("appid");
					activity.timeStamp = payInfoChildJson.getString("timestamp");
					activity.partnerId = payInfoChildJson.getString("partnerid");
					PayReq req = new PayReq();
					req.appId = activity.appId;
					req.partnerId = activity.partnerId;
					req.prepayId = activity.prepayId;
					req.nonceStr = activity.nonceStr;
					req.timeStamp = activity.timeStamp;
					// packageValue is a fixed string, not a value read from the reply.
					req.packageValue = "Sign=WXPay";
					req.sign = activity.sign;


					activity.wxApi.sendReq(req);

				} else if (channel.equalsIgnoreCase("ALIPAY_M")) {
					JSONObject payInfoChildJson = json.getJSONObject("return_json");
					// For ALIPAY_M the pay_link overwrites activity.payNo, replacing the pay
					// number that PayInfoCallback stored there; pay(null) runs only when the link
					// is non-empty.
					activity.payNo = payInfoChildJson.getString("pay_link");
					if (!"".equals(activity.payNo)) {
						activity.pay(null);
					}
				} else if (channel.equalsIgnoreCase("CMB_WALLET")) {
					JSONObject payInfoChildJson = json.getJSONObject("return_json");
					activity.payLink = payInfoChildJson.getString("pay_url");

					// The screen is opened with payLink, the current payNo and pay_date; a missing
					// pay_date throws JSONException before the screen opens.
					String payDate = payInfoChildJson.getString("pay_date");
					if (!"".equals(activity.payLink)) {
						activity.startActivity(new Intent(activity,
								YWTPayWebActivity.class).putExtra("link",
										activity.payLink).putExtra("pay_no", activity.payNo).putExtra("pay_date", payDate));
					}
				}

			}

		} catch (JSONException e) {
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			e.printStackTrace();
		} catch (Exception e) {
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			e.printStackTrace();
		}
	}
	
}
