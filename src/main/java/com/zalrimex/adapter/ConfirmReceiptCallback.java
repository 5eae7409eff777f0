/*
 * Handles the server reply to a confirm-receipt request made by OrderListAdapter. onSuccess hands
 * the reply text to handleConfirmResponse, which reads the "flag" field and then either reports
 * success and reloads the current tab's orders, or reports failure. onFailure only shows a
 * no-response toast.
 */
package com.zalrimex.adapter;

import com.zalrimex.activity.AllOrderFormActivity;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.ErrorLog;
import com.net.http.JsonCallback;
import com.net.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class ConfirmReceiptCallback extends JsonCallback {
    /**
     * Kept so that a reply which fails JSON parsing can be logged together with the request that
     * produced it.
     */
    final RequestParams params;
    final OrderListAdapter owner;

    ConfirmReceiptCallback(OrderListAdapter owner, RequestParams params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public void onSuccess(Object obj) {
        handleConfirmResponse((String) obj);
    }

    public void handleConfirmResponse(String json) {
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(json);
            String flag = jsonObject.getString("flag");
            // Only the flag "1" counts as success. The reload casts the owner's activity to
            // AllOrderFormActivity and passes the current tab as a string; an exception there ends
            // in the generic catch.
            if (flag.equals("1")) {
                CustomToast.showStatusToast(owner.activity, "确认收货成功！", true);
                ((AllOrderFormActivity) owner.activity).loadOrders("" + AllOrderFormActivity.currentTab);
            } else {
                CustomToast.showStatusToast(owner.activity, "对不起，操作失败，请稍后再试", false);
            }
        } catch (JSONException e) {
            ErrorLog.getInstance().sendMessage(
                    ApiUrls.FINISH_ORDER_URL, json, e, params, owner.activity);
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(int statusCode, String content) {
        CustomToast.showResourceToastWithStatus(owner.activity,
                R.string.sever_without_response, false);
    }
}
