/*
 * Handles the server reply to an add-to-cart request for one product. On a flag of "1" it adds one
 * to that product's count in the given TextView and passes the returned current price,
 * free-shipping threshold and text to the owning adapter's activity. Any other flag sends the
 * reply to the shared error display. The request params are kept only so a parse failure can be
 * reported along with the raw reply.
 */
package com.zalrimex.page.shopping_cart.gather;

import android.widget.TextView;

import com.net.http.JsonCallback;
import com.net.http.RequestParams;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.PromptUtil;
import com.zalrimex.util.ShoppingIconUtil;
import com.zalrimex.util.VLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加入购物车数量
 */
class AddToCartCallback extends JsonCallback {
    final ProductListAdapter owner;
    final String productId;
    final TextView countView;
    final RequestParams params;

    AddToCartCallback(ProductListAdapter owner_, String productId_, TextView countView_, RequestParams params_){
        this.owner = owner_;
        this.productId = productId_;
        this.countView = countView_;
        this.params = params_;
    }

    @Override
    public void onSuccess(Object obj) {
        handleAddResult((String) obj);
    }

    /**
     * getString throws JSONException when a key is missing, so a reply lacking flag or any of the
     * three price fields goes to the first catch, which shows a toast and reports the URL, reply
     * and params.
     */
    public void handleAddResult(String json) {
        VLog.i("加入购物车：" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String flag = jsonObject.getString("flag");
            if (null != flag && flag.equals("1")) {

                ShoppingIconUtil.addShoppingSuccess(productId, countView, 1);

                // A non-numeric price throws NumberFormatException, which is not a JSONException,
                // so it reaches only the generic catch: no toast, no error report, and free
                // shipping stays unchanged, though the count was already raised above.
                float currentPrice = Float.parseFloat(jsonObject.getString("current_price"));
                float freePrice = Float.parseFloat(jsonObject.getString("free_shipping_price"));
                String freeText = jsonObject.getString("free_shipping_text");
                owner.activity.updateFreeShipping(currentPrice, freePrice, freeText);

            } else {
                ShoppingIconUtil.addShoppingError(owner.activity, jsonObject);
            }
        } catch (JSONException e) {
            CustomToast.showResourceToastWithStatus(owner.activity, R.string.home_fragmen_insufficient_inventory, false);
            ErrorLog.getInstance().sendMessage(ApiUrls.ADD_TO_CART_URL, json, e, params, owner.activity);
            CB_Util.showException(e);
        } catch (Exception e) {
            CB_Util.showException(e);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        // A network-level failure only shows the generic network prompt; the count view is left as
        // it was.
        PromptUtil.netFail(owner.activity);
    }
}
