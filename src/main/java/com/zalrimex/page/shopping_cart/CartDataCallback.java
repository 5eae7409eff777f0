/*
 * Receives the cart listing response, resets the cached cart product list and the fragment's
 * lists, then has the fragment parse the JSON and restore the list scroll position. JSON errors
 * are reported and turned into a cart error with code "-1", while transport failures pass null
 * instead.
 */
package com.zalrimex.page.shopping_cart;

import com.net.http.JsonCallback;
import com.net.http.RequestParams;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.VLog;

import org.json.JSONException;

class CartDataCallback extends JsonCallback {
    final FragmentHomeShoppingcart cart;
    final int position;

    CartDataCallback(FragmentHomeShoppingcart paramFragment, int paramInt) {
        this.cart = paramFragment;
        this.position = paramInt;
    }

    public void onSuccess(Object paramObject) {
        handleCartData((String) paramObject);
    }

    public void handleCartData(String paramString) {
        // The progress dialog is closed first so it goes away even when parsing below fails.
        this.cart.progressDialog.dismiss();
        VLog.i(new StringBuilder().append("购物车数据_2：").append(paramString)
                .toString());
        CB_Util.clearList(AppGlobals.cartProducts);
        try {
            this.cart.clearAllLists();
            this.cart.handleCartResponse(paramString);
            // Zero means no position to restore; otherwise the list jumps one row past it, e.g.
            // position 3 selects row 4.
            if (this.position != 0) {
                FragmentHomeShoppingcart.listView.setSelection(this.position + 1);
            }
        } catch (JSONException localException) {
            ErrorLog.getInstance()
                    .sendMessage(ApiUrls.CART_SHOW_URL, paramString,
                            localException, new RequestParams(), this.cart.context);
            this.cart.handleCartError("-1");
        } catch (Exception localException) {
            CB_Util.showException(localException);
        }
    }

    public void onFailure(int paramInt, String paramString) {
        this.cart.handleCartError(null);
        this.cart.progressDialog.dismiss();
    }
}
