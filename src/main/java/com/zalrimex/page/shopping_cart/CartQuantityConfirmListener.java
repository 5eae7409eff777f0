/*
 * Confirms a new item count typed in the cart's quantity dialog and sends it to the
 * change-quantity endpoint. onClick passes the row position and text field to updateQuantity,
 * which shows progress, builds the session, product and count parameters and hands the reply to
 * QuantityUpdateCallback. When that callback gets a rejected reply, it calls back into
 * handleStockShortage. That method may lower the count to the stock the server reports and resend
 * it through updateQuantity. The quantity field holds the last count sent and is shared across
 * these calls.
 */
package com.zalrimex.page.shopping_cart;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CustomToast;
import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class CartQuantityConfirmListener implements View.OnClickListener {
    /**
     * Last clamped count; every updateQuantity call overwrites it, including the resend from
     * handleStockShortage.
     */
    private int quantity;
    final AlertDialog dialog;
    final EditText editText;
    final EditQuantityListener owner;

    CartQuantityConfirmListener(EditQuantityListener owner, AlertDialog dialog, EditText editText) {
        this.owner = owner;
        this.dialog = dialog;
        this.editText = editText;
        // reference to the Nuwa hotfix class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        dialog.show();
        // The request carries the typed count, clamped to at least 1. owner.position identifies the row.
        updateQuantity(owner.position, editText.getText().toString(), dialog, editText);
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Shows progress before the request. QuantityUpdateCallback ends it through refreshCart or
     * hideProgress. "sku_num" carries the clamped number, which also goes into the quantity
     * field.
     */
    public void updateQuantity(final int position, String quantityString, final AlertDialog dialog, final EditText editText) {
        owner.owner.fragment.showProgress();
        final RequestParams params = new RequestParams();
        params.put("session_id", AppGlobals.sessionId);
        params.put("product_id", owner.product.getProduct_id());
        try {
            // A null text counts as 1, and non-numeric text makes parseInt throw, which also
            // yields 1. For example, "abc" gives 1, while "-3" parses to -3 and the next line
            // raises it to 1.
            quantity = editText.getText() == null ? 1 : Integer.parseInt(editText.getText().toString());
        } catch (Exception ex) {
            quantity = 1;
        }
        if (quantity <= 0) quantity = 1;
        params.put("sku_num", String.valueOf(quantity));
        HttpManager.getInstance().request(ApiUrls.CART_CHANGE_SKU_NUM_URL, params, new QuantityUpdateCallback(this, dialog, position, editText, params));
    }

    /**
     * Runs on a rejected quantity change and acts only when erron matches the stock-shortage
     * string resource; any other code leaves the dialog open with no message. With a positive
     * stockNum, say 4 after a request for 10, it shows the limit, writes 4 into the dialog field
     * and the row's count view, shows the check box, hides the inventory notice and resends 4.
     * getString and getInt throw JSONException when a key is missing.
     */
    final void handleStockShortage(ShoppingCartAdapter.ProductHolder holder, int position, AlertDialog dialog, EditText editText, JSONObject json) throws JSONException {
        String erron = json.getString("erron");
        String msg = json.getString("error_message");
        if (owner.owner.fragment != null && owner.owner.fragment.getString(R.string.shopping_erron_no_5203).equals(erron)) {
            int stockNum = json.getInt("stockNum");
            if (stockNum > 0) {
                CustomToast.showStatusToast(owner.owner.activity, msg + "\n" + owner.owner.fragment.getString(R.string.home_fragmen_insufficient_only) + stockNum + owner.owner.fragment.getString(R.string.home_fragmen_a_num), false);
                editText.setText("" + stockNum);
                holder.count.setText("" + stockNum);
                holder.check.setVisibility(View.VISIBLE);
                holder.inventory.setVisibility(View.GONE);
                updateQuantity(position, "" + stockNum, dialog, editText);
            } else {
                CustomToast.showStatusToast(owner.owner.activity, msg, false);
            }
            // For the shortage code, the dialog closes on both the resend path and the zero-stock
            // path.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
