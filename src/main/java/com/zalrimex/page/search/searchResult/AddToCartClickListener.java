/*
 * Handles a tap on the cart icon in the left half of a search-result product row. It logs the tap,
 * plays a scale animation on that icon and adds the product through ShoppingIconUtil, passing
 * along the left count label.
 */
package com.zalrimex.page.search.searchResult;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.util.BigData;
import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.ShoppingIconUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

// 添加到购物车
@NBSInstrumented
class AddToCartClickListener implements View.OnClickListener {
    /**
     * These are captured when bindLeftStockOrCart attaches the listener. Each rebind attaches a
     * new one, so a recycled row never acts on the product it showed before.
     */
    final SearchResultAdapter adapter;
    final BeanProduct product;
    final SearchResultAdapter.ProductViewHolder holder;

    AddToCartClickListener(SearchResultAdapter adapter, BeanProduct product, SearchResultAdapter.ProductViewHolder holder) {
        this.adapter = adapter;
        this.product = product;
        this.holder = holder;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The record carries the product id as "0=" plus the id, so id 1024 is logged as "0=1024".
        BigData.getInstance().addData(adapter.activity.bigDataPage, product.getBigDataLocation(), "3",
                "0=" + product.getProduct_id());

        CB_Animation.startScaleAnimation(holder.leftCartIcon);
        ShoppingIconUtil.addShopping(adapter.activity, product.getProduct_id(), holder.leftCartCountText, null, true);
        // The list-level shopping icon is refreshed only after the add call returns.
        ShoppingIconUtil.update_LieBiao_ShoppingIcon();
        NBSEventTraceEngine.onClickEventExit();
    }

}
