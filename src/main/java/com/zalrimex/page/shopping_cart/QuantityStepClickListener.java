/*
 * Handles the plus and minus buttons of a cart product row, where the checked flag chosen at
 * construction makes a click add or remove one unit. A result of zero or below only shows a
 * minimum toast. Otherwise it shows progress and sends the new count to the change-quantity
 * endpoint, and QuantityUpdateCallback2 handles the reply.
 */
package com.zalrimex.page.shopping_cart;

import android.view.View;

import com.common.tools.StringUtils;
import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CustomToast;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class QuantityStepClickListener implements View.OnClickListener {
    final ShoppingCartAdapter adapter;
    /**
     * True increments and false decrements; it also picks the tracking suffix, "_4" for true and
     * "_3" for false.
     */
    final boolean checked;
    final BeanSC_product product;
    final ShoppingCartAdapter.ProductHolder listener;

    QuantityStepClickListener(ShoppingCartAdapter paramAdapter,
                              boolean paramBoolean, BeanSC_product paramBeanSC_product,
                              ShoppingCartAdapter.ProductHolder paramProductHolder) {
        this.adapter = paramAdapter;
        this.checked = paramBoolean;
        this.product = paramBeanSC_product;
        this.listener = paramProductHolder;
    }

    public void onClick(View paramView) {
        NBSEventTraceEngine.onClickEventEnter(paramView, this);
        if (this.checked) {
            adapter.fragment.recordEvent(this.product.getBigData() + "_4");
        } else {
            adapter.fragment.recordEvent(this.product.getBigData() + "_3");
        }
        int i = StringUtils.toInt(this.product.getQuantity() + "");
        if (this.checked) {
            i++;
        } else {
            i--;
        }
        // Example: quantity 1 with a decrement gives 0, so the toast shows and no request is sent;
        // the trace exit is called before the early return.
        if (i <= 0) {
            CustomToast.showResourceToastWithStatus(this.adapter.activity,
                    R.string.shopping_count_min, false);

            NBSEventTraceEngine.onClickEventExit();
            return;
        } else {
            this.adapter.fragment.showProgress();
            updateQuantity(this.listener, this.product, i);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Public and showing progress itself because QuantityUpdateCallback2 calls it again with the
     * available stock count when the server reports too little stock.
     */
    public void updateQuantity(
            ShoppingCartAdapter.ProductHolder paramProductHolder,
            BeanSC_product paramBeanSC_product, int paramInt) {
        this.adapter.fragment.showProgress();
        RequestParams localRequestParams = new RequestParams();
        localRequestParams.put("session_id",
                AppGlobals.sessionId);
        localRequestParams.put("product_id",
                paramBeanSC_product.getProduct_id());
        localRequestParams.put("sku_num", paramInt + "");
        HttpManager.getInstance().request(ApiUrls.CART_CHANGE_SKU_NUM_URL,
                localRequestParams, new QuantityUpdateCallback2(this,
                        paramProductHolder, localRequestParams,
                        paramBeanSC_product));
    }
}
