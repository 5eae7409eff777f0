package com.zalrimex.activity;

import com.base.http.JsonCallback;
import com.base.util.StringUtils;
import com.zalrimex.bean.MyOrderParentOrderBean;
import com.zalrimex.util.PromptUtil;

/**
 * 父订单
 * 
 */
 class ParentOrderCallback extends JsonCallback {

	final ParentOrderFormDetailActivity activity;

	@Override
	public void onSuccess(Object ob) {

		showParentOrder((MyOrderParentOrderBean) ob);
	}

	ParentOrderCallback(ParentOrderFormDetailActivity parentorderformdetailactivity) {
		activity = parentorderformdetailactivity;
	}

	public void showParentOrder(MyOrderParentOrderBean bean) {

		// A null bean leaves the screen unchanged. Otherwise the bean is passed to the activity as
		// is.
		if (StringUtils.isNull(bean)) {
			return;
		}

		activity.fillParentOrder(bean);

	}

	@Override
	public void onFailure(int t, String strMsg) {
		// Uses the application context for the network failure prompt.
		PromptUtil.netFail(activity.getApplicationContext());
	}
}
