package com.zalrimex.page.shopping_cart;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.common.tools.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Confirm button of the set-quantity dialog. It sends the typed count, clamped to at least 1, and SoldOutCallback handles
 * the reply.
 */
@NBSInstrumented
class QuantityDialogConfirmListener implements View.OnClickListener {
    final AlertDialog dialog;
    final EditText input;
    private int quantity;
    final QuantityDialogListener owner;

    QuantityDialogConfirmListener(QuantityDialogListener owner, EditText input, AlertDialog dialog) {
        this.owner = owner;
        this.input = input;
        this.dialog = dialog;
        // reference to the Nuwa hotfix class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The dialog stays open here. Only the shortage paths in SoldOutCallback dismiss it.
        submitQuantity(owner.position, input.getText().toString(), dialog, input);
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The request carries only session_id and sku_num. The clamped value is stored in quantity and
     * is sent as sku_num.
     */
    public void submitQuantity(final int position, String quantityString, final AlertDialog dialog, final EditText editText) {
        owner.owner.fragment.showProgress();
        final RequestParams params = new RequestParams();
        params.put("session_id", AppGlobals.sessionId);
        quantity = 1;
        try {
            // Null text gives 1, and values of 0 or below become 1 on the line after the catch.
            quantity = editText.getText() == null ?1 :StringUtils.toInt(editText.getText().toString());
        } catch (NumberFormatException ex) {
            quantity = 1;
        }
        if (quantity <= 0) quantity = 1;
        params.put("sku_num", String.valueOf(quantity));
        HttpManager.getInstance().request(ApiUrls.CART_CHANGE_SKU_NUM_URL, params, new SoldOutCallback(this, editText, position, dialog, params));
    }
}
