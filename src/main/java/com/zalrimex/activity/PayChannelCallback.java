/*
 * Loads payment channels into PayActivity. Code "10000" stores the list in activity.channels,
 * makes sure one channel is chosen where possible, and binds a new PayChannelAdapter to
 * channelListView. Any other code, an exception or a network failure calls handleLoadError
 * instead. In each of these outcomes, progressDialog is dismissed if it is showing.
 */
package com.zalrimex.activity;

import com.net.http.JsonCallback;
import com.zalrimex.adapter.PayChannelAdapter;
import com.zalrimex.bean.PayChannelNetBean;
import com.zalrimex.bean.PayChannelNetBean.PayChannelBean;

/**
 * 请求支付渠道后调用
 * 
 */
class PayChannelCallback extends JsonCallback<PayChannelNetBean> {

	final PayActivity activity;

	@Override
	public void onSuccess(PayChannelNetBean ob) {

		handlePayChannels((PayChannelNetBean) ob);
	}


	PayChannelCallback(PayActivity payactivity) {
		activity = payactivity;
	}

	@Override
	public void onFailure(int t, String strMsg) {
		activity.handleLoadError();
		if (activity.progressDialog != null
				&& activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}

	public void handlePayChannels(PayChannelNetBean bean) {
		try {
			// A null code throws here and ends up in the catch, which handles it the same way as
			// an error code.
			if (bean.getCode().equals("10000")) {

				activity.channels = bean.getData();

			} else {
				activity.handleLoadError();
				if (activity.progressDialog != null
						&& activity.progressDialog.isShowing()) {
					activity.progressDialog.dismiss();
				}
				return;
			}

			// 默认渠道选择微信
			boolean isWXDefaultFound = false;
			// A default is set only when no channel already has is_chosen "1". In that case the
			// first channel named "WEIXIN_M" is marked; if there is no such channel, none is
			// chosen.
			for (PayChannelBean bean2 : activity.channels) {
				if ("1".equals(bean2.getIs_chosen())) {
					isWXDefaultFound = true;
					break;
				}
			}
			if (!isWXDefaultFound) {
				for (PayChannelBean bean2 : activity.channels) {
					if (bean2.getChannel_name().equals("WEIXIN_M")) {
						bean2.setIs_chosen("1");
						break;
					}
				}
			}

			activity.payChannelAdapter = new PayChannelAdapter(activity.channels,
					activity);
			activity.channelListView.setAdapter(activity.payChannelAdapter);
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.handleLoadError();
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
		}
	}

}
