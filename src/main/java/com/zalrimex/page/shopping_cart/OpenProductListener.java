/*
 * Opens the product detail screen for a tapped cart item after logging the tap to BigData. The log
 * holds the page id, the product's tag plus "_0" and the product id. Navigation is skipped while
 * CB_FragmentActivity.created is false, but the tap is still logged.
 */
package com.zalrimex.page.shopping_cart;

import android.content.Intent;
import android.view.View;

import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.ui.CB_FragmentActivity;
import com.zalrimex.util.BigData;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenProductListener implements View.OnClickListener {
    final ShoppingCartAdapter owner;
    final BeanSC_product product;

    OpenProductListener(ShoppingCartAdapter owner, BeanSC_product product) {
        this.owner = owner;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        BigData.getInstance().addData(owner.fragment.pageId, "" + product.getBigData() + "_" + "0", "0", "0=" + product.getProduct_id());

        if (!CB_FragmentActivity.created) {
            // The exit call is repeated before the early return so that every trace that was
            // entered is also closed.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        Intent intent = new Intent(owner.activity, SingleCommodityActivity.class);
        intent.putExtra("product_id", product.getProduct_id());
        intent.putExtra("name", product.getName());
        // subName is filled from the same product name as name.
        intent.putExtra("subName", product.getName());
        intent.putExtra("price", product.getZalrimex_price());
        owner.activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
