/*
 * Passes a parent-order reply to ParentOrderFormDetailActivity.fillParentOrder unless
 * StringUtils.isNull rejects it. No flag or code check happens here, so that method receives any
 * bean that passes. A network failure shows the network prompt.
 */
package com.zalrimex.activity;

import com.net.http.JsonCallback;
import com.common.tools.StringUtils;
import com.zalrimex.bean.MyOrderParentOrderBean;
import com.zalrimex.util.PromptUtil;

/**
 * 父订单
 * 
 */
 class ParentOrderCallback extends JsonCallback<MyOrderParentOrderBean> {

	final ParentOrderFormDetailActivity activity;

	@Override
	public void onSuccess(MyOrderParentOrderBean ob) {

		showParentOrder(ob);
	}

	ParentOrderCallback(ParentOrderFormDetailActivity parentorderformdetailactivity) {
		activity = parentorderformdetailactivity;
	}

	public void showParentOrder(MyOrderParentOrderBean bean) {

		if (StringUtils.isNull(bean)) {
			return;
		}

		activity.fillParentOrder(bean);

	}

	@Override
	public void onFailure(int t, String strMsg) {
		PromptUtil.netFail(activity.getApplicationContext());
	}
}
