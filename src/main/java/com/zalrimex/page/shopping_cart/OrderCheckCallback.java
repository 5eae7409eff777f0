/*
 * Checks the server's verdict before checkout: a success flag with an empty lack_product_list
 * opens the order form, while a non-empty list or error code 5203 opens the out-of-stock screen
 * through openErrorOrder. Other error codes show the server's message. openErrorOrder parses the
 * whole response with the fragment's Gson into a bean and puts its missing items in a static field
 * of the error activity. It then starts that activity and has the fragment recheck stock and
 * reload the cart.
 */
package com.zalrimex.page.shopping_cart;

import android.app.Activity;
import android.content.Intent;

import com.zalrimex.activity.OrderErronActivity;
import com.zalrimex.activity.WriteOrderFormActivity;
import com.zalrimex.bean.OrderErronBean_shopping;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CustomToast;
import com.net.http.JsonCallback;
import com.net.http.RequestParams;
import com.zalrimex.util.ActivityJump;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.PromptUtil;
import com.zalrimex.util.VLog;
import com.google.gson.JsonSyntaxException;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class OrderCheckCallback extends JsonCallback {
    final FragmentHomeShoppingcart cart;
    /**
     * Kept so that a JSON parse error can be logged together with the request that produced it.
     */
    final RequestParams requestParams;

    OrderCheckCallback(FragmentHomeShoppingcart paramFragment,
                     RequestParams paramRequestParams) {
        this.cart = paramFragment;
        this.requestParams = paramRequestParams;
    }

    public void onSuccess(Object paramObject) {
        handleOrderCheckResponse((String) paramObject);
    }

    public void handleOrderCheckResponse(String paramString) {
        VLog.i(new StringBuilder().append("购物车数据_1：").append(paramString)
                .toString());
        try {
            JSONObject localObject = NBSJSONObjectInstrumentation.init(paramString);
            if (localObject.getString("flag").equals("1")) {
                if (CB_Util.isNull(localObject
                        .getString("lack_product_list"))) {
                    CustomToast.cancelToast();
                    ActivityJump.NormalJump(this.cart.context,
                            WriteOrderFormActivity.class);
                } else {
                    openErrorOrder(paramString);
                }
            } else if (localObject.getString("erron").equals("5203")) {
                openErrorOrder(paramString);
            } else {
                CB_Util.isHaveErrorMessage(this.cart.getActivity(),
                        localObject);
            }
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
            ErrorLog.getInstance().sendMessage(ApiUrls.ORDER_SHOW_URL,
                    paramString, localJSONException, this.requestParams,
                    this.cart.context);
        } catch (Exception localJSONException) {
            localJSONException.printStackTrace();
            CustomToast.showResourceToastWithStatus(this.cart.context,
                    R.string.sever_without_response, false);
        }
    }

    private void openErrorOrder(String paramString) {
        // The progress dialog is closed before parsing so it doesn't stay over the toast or the
        // error screen that follows.
        if (this.cart.progressDialog != null) {
            this.cart.progressDialog.dismiss();
        }
        OrderErronBean_shopping localOrderErronBean;
        try {
            localOrderErronBean = this.cart.gson.fromJson(paramString,
                    OrderErronBean_shopping.class);
        } catch (JsonSyntaxException localException1) {
            CustomToast.showResourceToastWithStatus(this.cart.context,
                    R.string.sever_without_response, false);
            localException1.printStackTrace();
            return;
        }
        // The list is stored in the static field before the activity is started, so it is already
        // set when the new screen is created.
        OrderErronActivity.outOfStockItems = localOrderErronBean.getLack_product_list();
        if (CB_Util.isNull(OrderErronActivity.outOfStockItems)) {
            CustomToast.showResourceToastWithStatus(this.cart.context,
                    R.string.shopping_delete_stockout, false);
        } else {
            Intent localException = new Intent(this.cart.context,
                    OrderErronActivity.class);
            // overridePendingTransition is called right after startActivity, as Android requires,
            // through a cast that needs the fragment's context to be an Activity.
            this.cart.startActivity(localException);
            ((Activity) this.cart.context).overridePendingTransition(
                    R.anim.bamboy_scale_in, R.anim.bamboy_left_out);
            // Once the error screen is launched, the fragment rechecks stock and then reloads the
            // cart, in that order.
            this.cart.checkOutOfStock();
            this.cart.refreshCart();
        }
    }

    public void onFailure(int paramInt, String paramString) {
        PromptUtil.netFail(this.cart.context);
    }
}
