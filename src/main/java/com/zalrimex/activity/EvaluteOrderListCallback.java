/*
 * Parses the evaluate-order list reply into OrderDetailBean with the activity's Gson. When flag is
 * "1", it stores the order detail list on the activity and binds a new OrderEvaluateAdapter to the
 * activity's list view. Any other flag leaves the view unchanged, and a network failure only shows
 * the generic prompt.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.adapter.OrderEvaluateAdapter;
import com.zalrimex.bean.OrderDetailBean;
import com.zalrimex.bean.OrderInfoBean;
import com.zalrimex.util.PromptUtil;
import com.zalrimex.util.VLog;

class EvaluteOrderListCallback extends JsonCallback {
    final EvaluteOrderListActivity activity;

    EvaluteOrderListCallback(EvaluteOrderListActivity activity) {
        super();
        this.activity = activity;
        // Nuwa热修复引用
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(Object t) {
        handleOrderListResult((String) t);
    }

    public void handleOrderListResult(String t) {
        VLog.i(t, true);
        OrderDetailBean bean = activity.gson.fromJson(t, OrderDetailBean.class);
        // getFlag must not be null here; only "1" counts as success.
        if (bean.getFlag().equals("1")) {
            OrderInfoBean info = bean.getInfo();
            activity.orderDetailList = info.getOrderDetailList();
            if(null==activity.orderDetailList||activity.orderDetailList.size()==0){
            	// finish does not leave this method, so the adapter below is still built from the
            	// null or empty list.
            	activity.finish();
            }
            activity.adapter = new OrderEvaluateAdapter(activity.orderDetailList, activity);
            activity.orderListView.setAdapter(activity.adapter);
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        PromptUtil.netFail(activity.getApplicationContext());
    }
}
