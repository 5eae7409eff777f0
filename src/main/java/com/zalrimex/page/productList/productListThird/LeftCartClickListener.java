/*
 * Handles a tap on the left cart icon of a two-product row. It logs a statistics event keyed by
 * the item's flat index, plays a scale animation on the icon, and hands the product id and the
 * row's count badge to ShoppingIconUtil.addShopping. It then refreshes the list-page cart icon.
 * The adapter, index, id and holder are captured when the row is bound, and each rebind creates a
 * fresh listener.
 */
package com.zalrimex.page.productList.productListThird;

import android.view.View;

import com.zalrimex.util.BigData;
import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.ShoppingIconUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Marks the class for the trace agent, which pairs with the enter and exit calls inside onClick.
 */
@NBSInstrumented
class LeftCartClickListener implements View.OnClickListener {
    final ProductListThirdAdapter adapter;
    final int position;
    final String productId;
    final ProductListThirdAdapter.ProductViewHolder holder;

    /**
     * position is the flat index, 2 * row for a left item, set by bindLeftItemDetails.
     */
    LeftCartClickListener(ProductListThirdAdapter productListThirdAdapter, final int position, final String productId, ProductListThirdAdapter.ProductViewHolder holder) {
        adapter = productListThirdAdapter;
        this.position = position;
        this.productId = productId;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Row 3 gives index 6, so this logs the key "B6_1" with the captured product id.
        BigData.getInstance().addData(adapter.activity.bigDataPage, "B" + position + "_1",
                "3", "0=" + productId);// 大数据统计
        // 左侧购物车
        CB_Animation.startScaleAnimation(holder.leftCartIcon);
        // The badge view passed here is the one captured at bind time, so it belongs to the row
        // this listener was created for.
        ShoppingIconUtil.addShopping(adapter.activity, productId,
                holder.leftCartCount, null, true);
        ShoppingIconUtil
                .update_LieBiao_ShoppingIcon();
        // Every path through onClick ends here, pairing with the enter call above.
        NBSEventTraceEngine.onClickEventExit();
    }
}
