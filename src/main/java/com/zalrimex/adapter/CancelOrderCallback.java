/*
 * Handles the server reply to a cancel request from the order list. A flag of "1" shows a success
 * toast, hides the row's buttons, dismisses the dialog and reloads the orders for
 * AllOrderFormActivity.currentTab. An error_message of "cancelorder repeat" gets an in-progress
 * toast, and any other reply gets a failure toast. Network failures and unexpected exceptions show
 * PromptUtil.netFail.
 */
package com.zalrimex.adapter;

import android.view.View;
import android.content.DialogInterface;

import com.net.http.JsonCallback;
import com.net.http.RequestParams;
import com.zalrimex.activity.AllOrderFormActivity;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.PromptUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class CancelOrderCallback extends JsonCallback {
    final OrderListAdapter owner;
    final OrderListAdapter.ParentItemHolder viewHolder;
    final DialogInterface dialog;
    final RequestParams params;

    CancelOrderCallback(OrderListAdapter owner, OrderListAdapter.ParentItemHolder viewHolder, DialogInterface dialog, RequestParams params) {
        this.owner = owner;
        this.viewHolder = viewHolder;
        this.dialog = dialog;
        this.params = params;
    }

    public void onSuccess(Object response) {
        // The cast sits outside the try, so a non-String response throws from onSuccess itself.
        String res = (String)response;
        this.handleCancelResponse(res);
    }

    public void handleCancelResponse(String response) {
        try {
            JSONObject object = NBSJSONObjectInstrumentation.init(response);
            if(object.getString("flag").equals("1")) {
                CustomToast.showToast(this.owner.activity, new CharSequence[]{"取消订单信息已成功提交，系统正在处理"});
                // Both buttons leave the row before the list reloads.
                this.viewHolder.cancelButton.setVisibility(View.GONE);
                this.viewHolder.payButton.setVisibility(View.GONE);
                // The next line casts owner.activity to AllOrderFormActivity; under any other
                // activity that cast throws, and the generic catch shows the network-failure
                // prompt.
                this.dialog.dismiss();
                ((AllOrderFormActivity)this.owner.activity).loadOrders("" + AllOrderFormActivity.currentTab);
            }else if(object.getString("error_message").equals("cancelorder repeat"))
                CustomToast.showToast(this.owner.activity,new CharSequence[]{"订单正在取消中，请稍等"});
            else {
                CustomToast.showStatusToast(this.owner.activity, "取消失败", false);
            }
        } catch (JSONException e) {
            // getString throws on a missing key, so a reply without flag, or with a flag other
            // than "1" and no error_message, is logged here with the URL, raw text and params and
            // shows no toast.
            ErrorLog.getInstance().sendMessage(ApiUrls.CANCEL_ORDER_URL, response, e, this.params, this.owner.activity);
        } catch (Exception e) {
            PromptUtil.netFail(this.owner.activity.getApplicationContext());
        }

    }

    public void onFailure(int errorNo, String strMsg) {
        PromptUtil.netFail(this.owner.activity.getApplicationContext());
    }
}
