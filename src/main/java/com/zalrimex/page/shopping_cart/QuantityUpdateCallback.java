/*
 * Handles the reply to a change-quantity request sent by CartQuantityConfirmListener. On flag "1"
 * it closes the dialog and reloads the cart. Otherwise it hides progress and passes the row
 * holder, position, dialog, field and reply to handleStockShortage, which may resend a lower
 * count. Parse errors and network failures hide progress and report the problem.
 */
package com.zalrimex.page.shopping_cart;

import android.app.AlertDialog;
import android.widget.EditText;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.cache.ApiUrls;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.PromptUtil;
import com.zalrimex.util.VLog;
import com.net.http.JsonCallback;
import com.net.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class QuantityUpdateCallback extends JsonCallback {
    final AlertDialog dialog;
    final int position;
    final EditText input;
    final RequestParams params;
    /**
     * outer.owner supplies the row holder, and outer.owner.owner is the adapter that holds the
     * fragment and activity.
     */
    final CartQuantityConfirmListener outer;

    QuantityUpdateCallback(CartQuantityConfirmListener outer, AlertDialog dialog, int position, EditText input, RequestParams params) {
        super();
        this.outer = outer;
        this.dialog = dialog;
        this.position = position;
        this.input = input;
        this.params = params;
        // reference to the Nuwa hotfix class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        VLog.i("购物车修改数量：" + response);
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(response);
            if ("1".equals(json.getString("flag"))) {
                // The dialog closes before the reload. On a rejection it stays open unless
                // handleStockShortage closes it.
                if (dialog != null) dialog.dismiss();
                outer.owner.owner.fragment.refreshCart();
            } else {
                // Progress is hidden before handleStockShortage because a resend there calls
                // showProgress again.
                outer.owner.owner.fragment.hideProgress();
                outer.handleStockShortage(outer.owner.listener, position, dialog, input, json);
            }
        } catch (JSONException e) {
            outer.owner.owner.fragment.hideProgress();
            CB_Util.showException(e);
            // A malformed reply is logged with the endpoint, the raw text and the request
            // parameters.
            ErrorLog.getInstance().sendMessage(ApiUrls.CART_CHANGE_SKU_NUM_URL, response, e, params, outer.owner.owner.activity);
        } catch (Exception e) {
            outer.owner.owner.fragment.hideProgress();
            CB_Util.showException(e);
        }
    }

    @Override
    public void onFailure(int errCode, String msg) {
        outer.owner.owner.fragment.hideProgress();
        PromptUtil.netFail(outer.owner.owner.activity);
    }
}
