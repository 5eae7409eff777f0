/*
 * Handles the reply to a quantity change sent by QuantityStepClickListener. A success flag reloads
 * the cart through handleUpdateResult, and error code shopping_erron_no_5203 goes to
 * handleUpdateError, which retries the change with the stock the server reports. Other errors show
 * the server's message or a generic toast. Parse errors hide the progress and go to the error log
 * with the request parameters.
 */
package com.zalrimex.page.shopping_cart;

import android.view.View;
import com.net.http.JsonCallback;
import com.net.http.RequestParams;
import com.zalrimex.chunbomall.R;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.VLog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class QuantityUpdateCallback2 extends JsonCallback {
    /**
     * Gives access to the adapter and fragment, and to updateQuantity for the stock retry.
     */
    final QuantityStepClickListener stepListener;
    final ShoppingCartAdapter.ProductHolder listener;
    final RequestParams requestParams;
    final BeanSC_product product;

    QuantityUpdateCallback2(QuantityStepClickListener paramQuantityStepClickListener,
                            ShoppingCartAdapter.ProductHolder paramProductHolder,
                            RequestParams paramRequestParams, BeanSC_product paramBeanSC_product) {
        this.stepListener = paramQuantityStepClickListener;
        this.listener = paramProductHolder;
        this.requestParams = paramRequestParams;
        this.product = paramBeanSC_product;
    }

    public void onSuccess(Object paramObject) {
        handleUpdateResponse((String) paramObject);
    }

    public void handleUpdateResponse(String paramString) {
        try {
            JSONObject localObject = NBSJSONObjectInstrumentation.init(paramString);
            if ("1".equals(localObject.getString("flag"))) {
                VLog.i(new StringBuilder().append("修改购物车单品数量：").append(
                        paramString).toString());
                handleUpdateResult(this.listener, paramString);
            } else {
                // Every non-success reply hides the progress first, before the branches below may
                // return early.
                this.stepListener.adapter.fragment.hideProgress();
                // The error code is compared with a string resource, and optString yields an empty
                // string when erron is missing, so that case falls through.
                if (this.stepListener.adapter.fragment.getString(R.string.shopping_erron_no_5203)
                        .equals(localObject.optString("erron"))) {
                    handleUpdateResult(this.listener, paramString);
                    return;
                }
                // A true result from the helper ends here; otherwise the generic server error
                // toast is shown.
                if (CB_Util.isHaveErrorMessage(
                        this.stepListener.adapter.activity,
                        localObject))
                    return;
                CustomToast.showStatusToast(this.stepListener.adapter.activity,
                        "服务器异常，请稍后重试", false);
            }
        } catch (Exception localException) {
            this.stepListener.adapter.fragment.hideProgress();
            ErrorLog.getInstance().sendMessage(
                    ApiUrls.CART_CHANGE_SKU_NUM_URL, paramString,
                    localException, this.requestParams,
                    this.stepListener.adapter.activity);
        }
    }

    private void handleUpdateResult(ShoppingCartAdapter.ProductHolder paramProductHolder,
                                    String paramString) throws JSONException {
        // The response is parsed again from the string; on the 5203 path the flag isn't "1", so
        // control goes to handleUpdateError.
        JSONObject localObject = NBSJSONObjectInstrumentation.init(paramString);
        if ("1".equals(localObject.getString("flag")))
            this.stepListener.adapter.fragment.refreshCart();
        else
            handleUpdateError(paramProductHolder, localObject,
                    paramString);
    }

    private void handleUpdateError(ShoppingCartAdapter.ProductHolder paramProductHolder,
                                   JSONObject paramJSONObject, String paramString)
            throws JSONException {
        // getString throws JSONException when erron or error_message is missing, which reaches the
        // catch in handleUpdateResponse and is logged.
        String erronCode = paramJSONObject.getString("erron");
        String errorMessage = paramJSONObject.getString("error_message");

        if ((this.stepListener.adapter.fragment != null)
                && (this.stepListener.adapter.fragment
                .getString(R.string.shopping_erron_no_5203).equals(erronCode))) {
            int i = 0;
            try {
                // A missing or non-numeric stockNum leaves i at 0, which takes the message-only
                // branch.
                i = paramJSONObject.getInt("stockNum");
            } catch (Exception localException) {
            }
            if (i > 0) {
                // not enough stock: retry with the quantity still available
                CustomToast.showStatusToast(this.stepListener.adapter.activity,
                        errorMessage + "\n" +this.stepListener.adapter.fragment.getString(R.string.home_fragmen_insufficient_only)+i+this.stepListener.adapter.fragment.getString(R.string.home_fragmen_a_num),false);
                // The row's check view is shown and its inventory view hidden before the retry
                // request is sent.
                paramProductHolder.check.setVisibility(View.VISIBLE);
                paramProductHolder.inventory.setVisibility(View.GONE);
                // Example: asking for 5 with stockNum 3 shows the message with 3 and sends a new
                // request with sku_num 3, which gets its own callback.
                this.stepListener.updateQuantity(paramProductHolder,this.product, i);
            } else {
                CustomToast.showStatusToast(this.stepListener.adapter.activity,
                        errorMessage,false);

            }
        }
    }

    public void onFailure(int paramInt, String paramString) {
        // A transport failure only shows the no-response toast.
        CustomToast.showResourceToastWithStatus(this.stepListener.adapter.activity,R.string.sever_without_response,false);
    }
}
