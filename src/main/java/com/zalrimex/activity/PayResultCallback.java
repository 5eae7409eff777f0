/*
 * Parses the payment result reply for the web pay screen and hands its trade_status to
 * handleTradeStatus. A request failure instead opens PayResultActivity with flag "1" and closes
 * the pay screen.
 */
package com.zalrimex.activity;

import android.content.Intent;

import cn.jiajixin.nuwa.Hack;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.net.http.RequestCallback;

class PayResultCallback extends RequestCallback {
	final YWTPayWebActivity activity;

	PayResultCallback(YWTPayWebActivity activity) {
		this.activity = activity;
		Class<Hack> hack = Hack.class;
	}

	@Override
	public void onSuccess(Object result) {
		handlePayResult((String) result);
	}

	public void handlePayResult(String jsonObj) {
		JSONObject resutlObject = JSON.parseObject(jsonObj);
		String flag = resutlObject.getString("flag");
		// With fastjson, a missing trade_status key yields null, and that null is passed on to the
		// activity unchanged.
		String tradeStatus = resutlObject.getString("trade_status");
		activity.handleTradeStatus(tradeStatus);
	}

	@Override
	public void onFailure(int errorCode, String errorMsg) {
		Intent intent = new Intent(activity, PayResultActivity.class);
		intent.putExtra("flag", "1");
		activity.startActivity(intent);
		activity.finish();
	}
}
