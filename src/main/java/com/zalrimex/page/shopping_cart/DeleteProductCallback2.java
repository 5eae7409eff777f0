/*
 * Handles the reply to a cart product deletion: on a success flag it updates the edit button and
 * the cart count badge, clears the cached products, resets the guest id and reloads the cart.
 * Other flags show the server's error message, and parse errors are sent to the error log with the
 * deletion request's parameters.
 */
package com.zalrimex.page.shopping_cart;

import android.view.View;
import com.net.http.JsonCallback;
import com.zalrimex.activity.MainActivity;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.PromptUtil;
import com.zalrimex.util.VLog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

@NBSInstrumented
class DeleteProductCallback2 extends JsonCallback {
    final FragmentHomeShoppingcart cart;

    DeleteProductCallback2(FragmentHomeShoppingcart fragment) {
        this.cart = fragment;
    }

    public void onSuccess(Object paramObject) {
        handleDeleteResult((String) paramObject);
    }

    public void handleDeleteResult(String paramString) {
        VLog.i(new StringBuilder().append("购物车数据_3：").append(paramString)
                .toString());
        try {
            JSONObject localObject = NBSJSONObjectInstrumentation.init(paramString);
            if (localObject.getString("flag").equals("1")) {
                VLog.i(new StringBuilder().append("删除购物车中的商品").append(paramString)
                        .toString());
                // The badge is decided from the cached product list before that list is cleared
                // below; clearing it first would send this check down the hiding branch every
                // time.
                if (CB_Util.isNull(AppGlobals.cartProducts)) {
                    this.cart.tv_edit_fragment_shoppingcart.setVisibility(View.GONE);
                    if (MainActivity.cartCountView != null)
                        MainActivity.cartCountView.setVisibility(View.GONE);
                } else {
                    this.cart.tv_edit_fragment_shoppingcart.setVisibility(View.VISIBLE);
                    // The badge shows the page count plus the bag quantity when the bag is
                    // selected, capped as text: a page count of 98 plus a bag of 2 gives 100,
                    // shown as "99+".
                    int i = AppGlobals.pageCount;
                    if (FragmentHomeShoppingcart.shoppingBagSelected)
                        i += FragmentHomeShoppingcart.shoppingBagQuantity;
                    MainActivity.cartCountView.setText(i > 99 ? "99+" : i + "");
                    MainActivity.cartCountView.setVisibility(View.VISIBLE);
                }
                CB_Util.clearList(AppGlobals.cartProducts);
                AppGlobals.guestId = "0";
                this.cart.refreshCart();
            } else {
                CB_Util.isHaveErrorMessage(this.cart.getActivity(),
                        localObject);
            }
        } catch (Exception localException) {
            ErrorLog.getInstance()
                    .sendMessage(ApiUrls.CART_DEL_SKU_URL, paramString,
                            localException, this.cart.requestParams,
                            this.cart.context);
        }
    }

    public void onFailure(int paramInt, String paramString) {
        // A transport failure only shows the network failure prompt and leaves the cart as it is.
        PromptUtil.netFail(this.cart.getActivity().getApplicationContext());
    }
}
