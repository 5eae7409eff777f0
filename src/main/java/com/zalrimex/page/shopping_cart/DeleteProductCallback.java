/*
 * Processes the reply to a request that removes a product from the cart. On flag "1" the fragment
 * reloads the cart; otherwise progress is closed and an error may be shown. When the reply cannot
 * be handled, the fragment syncs and rebinds its lists and
 * ShoppingIconUtil.update_ShouYe_ShoppingIcon is called instead of reloading. A network failure
 * closes progress and shows the network prompt.
 */
package com.zalrimex.page.shopping_cart;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.chunbomall.R;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.PromptUtil;
import com.zalrimex.util.ShoppingIconUtil;
import com.zalrimex.util.VLog;
import com.net.http.JsonCallback;
import com.net.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class DeleteProductCallback extends JsonCallback {
    final FragmentHomeShoppingcart fragment;
    /**
     * Compared with the shopping_bag_id string resource to decide whether the fallback toast is
     * shown.
     */
    final String productId;
    final RequestParams params;

    DeleteProductCallback(FragmentHomeShoppingcart shoppingcart, String productId, RequestParams params) {
        super();
        fragment = shoppingcart;
        this.productId = productId;
        this.params = params;
        // reference to the Nuwa hotfix class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(Object response) {
        handleDeleteResponse((String) response);
    }

    public void handleDeleteResponse(String response) {
        VLog.i("删除购物车中的商品" + response);
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(response);
            if (json.getString("flag").equals("1")) {
                fragment.refreshCart();
            } else {
                fragment.progressDialog.dismiss();
                // The generic delete-failed toast appears only when the reply carries no server
                // error message and productId differs from the shopping_bag_id resource.
                if (!CB_Util.isHaveErrorMessage(fragment.getActivity(), json) && !fragment.getString(R.string.shopping_bag_id).equals(productId)) {
                    CustomToast.showResourceToastWithStatus(fragment.context, R.string.shopping_delete_erron_please_update, false);
                }
            }
        } catch (JSONException e) {
            // A malformed reply is logged with the delete endpoint, the raw text and the request
            // parameters.
            ErrorLog.getInstance().sendMessage(ApiUrls.CART_DEL_SKU_URL, response, e, params, fragment.context);
            fragment.syncCartLists();
            fragment.rebindList();
            ShoppingIconUtil.update_ShouYe_ShoppingIcon();
            // Progress is closed last, after the lists are rebuilt.
            fragment.progressDialog.dismiss();
        } catch (Exception e) {
            fragment.syncCartLists();
            fragment.rebindList();
            ShoppingIconUtil.update_ShouYe_ShoppingIcon();
            fragment.progressDialog.dismiss();
        }
    }

    @Override
    public void onFailure(int errCode, String msg) {
        fragment.progressDialog.dismiss();
        // The prompt's context comes from getActivity(), so this path relies on the fragment still
        // being attached.
        PromptUtil.netFail(fragment.getActivity().getApplicationContext());
    }
}
