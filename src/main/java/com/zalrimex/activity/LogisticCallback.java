/*
 * Parses the logistics reply for OrderFormDetailActivity with Gson. When flag is "1", it shows the
 * last entry of the list in logisticsLayout and makes that layout clickable. Any other flag,
 * including a null one, shows a failure toast, and a network failure shows the network prompt.
 */
package com.zalrimex.activity;

import android.view.View;

import com.net.http.JsonCallback;
import com.zalrimex.bean.LogisticBean;
import com.zalrimex.bean.LogisticDetailBean;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.PromptUtil;
import com.zalrimex.util.VLog;
import com.google.gson.Gson;

import java.util.List;

/**
 * 物流信息请求后调用
 * 
 */
class LogisticCallback extends JsonCallback {

	final OrderFormDetailActivity activity;

	@Override
	public void onSuccess(Object ob) {
			showLogisticInfo((String) ob);
	}

	LogisticCallback(OrderFormDetailActivity orderformdetailactivity) {
		activity = orderformdetailactivity;
	}

	@Override
	public void onFailure(int t, String strMsg) {
		PromptUtil.netFail(activity.getApplicationContext());
	}
	
	public void showLogisticInfo(String jsonString) {
		VLog.i("物流信息：" + jsonString);
		// Replaces the activity's shared gson field with a fresh instance; OrderDetailCallback
		// uses the same field to serialise productList.
		activity.gson = new Gson();
		LogisticBean bean = activity.gson.fromJson(jsonString, LogisticBean.class);

		String flag = bean.getFlag();
		if (flag != null && flag.equals("1")) {
			List<LogisticDetailBean> list = bean.getList();
			// Only the last list entry is shown; a null or empty list leaves logisticsLayout as it
			// was and shows no toast.
			LogisticDetailBean last = (list == null || list.isEmpty()) ? null : list.get(list.size() - 1);
			if (last != null) {
				activity.logisticsLayout.setVisibility(View.VISIBLE);
				activity.logisticsLayout.setClickable(true);
				activity.logisticsDate.setText(last.getDeliveryDate());
				activity.logisticsContent.setText(last.getDeliveryContent());
			} 
		} else {
			CustomToast.showStatusToast(activity.getApplicationContext(), "物流信息请求失败", false);
		}
	}
	
}
