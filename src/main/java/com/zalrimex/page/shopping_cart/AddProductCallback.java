/*
 * Handles the server reply to an add-to-cart request made from the shopping-cart fragment. The
 * reply string goes from onSuccess to handleAddResponse, which first closes the progress dialog
 * and then either reloads the cart when flag is "1" or reports the error. A network failure closes
 * the dialog and shows the network prompt. The callback shares the fragment's cart adapter and its
 * static shoppingBagSelected flag.
 */
package com.zalrimex.page.shopping_cart;

import android.app.ProgressDialog;
import android.widget.CheckBox;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.PromptUtil;
import com.zalrimex.util.ShoppingIconUtil;
import com.net.http.JsonCallback;
import com.net.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class AddProductCallback extends JsonCallback {
    final FragmentHomeShoppingcart fragment;
    /**
     * Whether the box was checked when the request was made. Only when it is false does a rejected
     * add make the box unclickable and clear the fragment's shoppingBagSelected flag.
     */
    final boolean checked;
    final CheckBox checkBox;
    final ProgressDialog dialog;
    final String productId;
    final RequestParams params;

    AddProductCallback(FragmentHomeShoppingcart shoppingcart, ProgressDialog dialog, boolean checked, CheckBox box, String productId, RequestParams params) {
        super();
        fragment = shoppingcart;
        this.dialog = dialog;
        this.checked = checked;
        checkBox = box;
        this.productId = productId;
        this.params = params;
        // reference to the Nuwa hotfix class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(Object response) {
        handleAddResponse((String) response);
    }

    public void handleAddResponse(String response) {
        if (dialog != null) dialog.dismiss();
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(response);
            // getString throws JSONException when flag is absent, so such a reply goes to the
            // error toast and log below.
            if (json.getString("flag").equals("1")) {
                fragment.refreshCart();
                return;
            }
            if (!checked && checkBox != null) {
                checkBox.setClickable(false);
                FragmentHomeShoppingcart.shoppingBagSelected = false;
            }
            ShoppingIconUtil.addShoppingError(fragment.getActivity(), json);
        } catch (JSONException e) {
            CustomToast.showResourceToastWithStatus(fragment.context, R.string.shopping_add_erron, false);
            // The product id, raw reply and request parameters are logged together, so a malformed
            // reply can be matched to its request.
            ErrorLog.getInstance().sendMessage(productId, response, e, params, fragment.context);
            CB_Util.showException(e);
            // Both catch paths redraw the cart list from the adapter's current data.
            fragment.cartAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            CB_Util.showException(e);
            fragment.cartAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int errCode, String msg) {
        if (dialog != null) dialog.dismiss();
        PromptUtil.netFail(fragment.getActivity().getApplicationContext());
    }
}
