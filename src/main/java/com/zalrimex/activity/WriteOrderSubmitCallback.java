/*
 * Handles the order-creation reply from the order form. Flag "1" means the trade was created: a
 * zero total goes straight to the success result page, and any other total opens PayActivity with
 * the order ids and amount. Other flags and request failures show an error toast.
 */
package com.zalrimex.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.bean.TradeCreateBean;
import com.zalrimex.page.shopping_cart.FragmentHomeShoppingcart;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.Utility;
import com.net.http.RequestCallback;

class WriteOrderSubmitCallback extends RequestCallback<TradeCreateBean> {
	final WriteOrderFormActivity activity;

	WriteOrderSubmitCallback(WriteOrderFormActivity activity) {
		this.activity = activity;
		Class<Hack> hack = Hack.class;
	}

	@Override
	public void onSuccess(TradeCreateBean result) {
		handleTradeCreate(result);
	}

	public void handleTradeCreate(TradeCreateBean tradeBean) {
		if ("1".equals(tradeBean.getFlag())) {
			// The float total is compared with exactly 0, so a total of 0.0 skips payment while
			// 0.01 still opens PayActivity.
			if (tradeBean.getTotal_pay_price() == 0) {
				CustomToast.showStatusToast(activity, "支付成功", true);
				Intent intent = new Intent(activity, PayResultActivity.class);
				intent.putExtra("flag", "0");
				activity.startActivity(intent);
				activity.finish();
			} else {
				Intent intent = new Intent(activity, PayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("orderIds", tradeBean.getOrderIds());
				bundle.putFloat("total_pay_price", tradeBean.getTotal_pay_price());
				intent.putExtra("bundle", bundle);
				activity.startActivity(intent);
				// The cart page's static selection and quantity are reset only on the pay path,
				// before the form closes.
				FragmentHomeShoppingcart.shoppingBagSelected = false;
				FragmentHomeShoppingcart.shoppingBagQuantity = 1;
				activity.finish();
			}
		} else {
			String message = tradeBean.getError_message();
			String erron;
			// An empty server message falls back to the fixed text. A non-empty erron switches to
			// the titled toast, which adds a feedback-code line.
			if (Utility.stringIsNull(message)) {
				message = "订单提交失败,请联系客服400-000-0000";
			}
			erron = tradeBean.getErron();
			if (Utility.stringIsNull(erron)) {
				CustomToast.showStatusToast(activity, message, false);
			} else {
				CustomToast.showTitledStatusToast(activity, message, "反馈码："
						+ erron, false);
			}
		}

	}

	@Override
	public void onFailure(int errorCode, String errorMsg) {
		CustomToast.showStatusToast(activity, "订单提交失败,请联系客服400-000-0000", false);
	}
}
