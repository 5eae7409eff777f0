/*
 * Handles the check box of one cart product row. It records an event, stores the new checked state
 * on the product, and rebuilds the adapter's list of checked in-stock products with their
 * quantities. When the user isn't logged in, it also posts the choice to the server.
 */
package com.zalrimex.page.shopping_cart;

import android.view.View;
import android.widget.CheckBox;

import com.zalrimex.cache.AppGlobals;
import com.zalrimex.util.CB_Util;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductCheckListener implements View.OnClickListener {
    final ShoppingCartAdapter adapter;
    final BeanSC_product product;

    ProductCheckListener(ShoppingCartAdapter paramAdapter,
                         BeanSC_product paramBeanSC_product) {
        this.adapter = paramAdapter;
        this.product = paramBeanSC_product;
    }

    public void onClick(View paramView) {
        NBSEventTraceEngine.onClickEventEnter(paramView, this);
        adapter.fragment.recordEvent(new StringBuilder().append(
                this.product.getBigData()).append("_1").toString());
        boolean bool = ((CheckBox) paramView).isChecked();
        this.product.setIscheck(bool);
        if (!CB_Util.isNull(adapter.productIdList))
            adapter.productIdList.clear();

        // The list is rebuilt from every row rather than patched, so it follows the current check
        // states; a row whose object isn't a product fails the cast and is skipped by the empty
        // catch.
        for (int i = 0; i < adapter.items.size(); i++) {
            try {
                BeanSC_product localProduct = (BeanSC_product) adapter.items.get(i).getObject();
                if ((localProduct.isIscheck())
                        && ("1".equals(localProduct.getIs_inventory()))) {
                    BeanShoppingCartProductIdList localBeanShoppingCartProductIdList = new BeanShoppingCartProductIdList();
                    localBeanShoppingCartProductIdList.setProduct_id(localProduct.getProduct_id());
                    // sku_num is the quantity as text, e.g. quantity 2 becomes "2"; only rows that
                    // are checked and have is_inventory "1" are added.
                    localBeanShoppingCartProductIdList.setSku_num(new StringBuilder().append("").append(localProduct.getQuantity()).toString());
                    adapter.productIdList.add(localBeanShoppingCartProductIdList);
                }
            } catch (Exception localException) {
            }
        }
        // "1" marks the product as chosen, "2" as not chosen
        String str2 = "2";
        if (bool)
            str2 = "1";
        if (!AppGlobals.isLoggedIn) {
            adapter.postChoose(
                    this.product.getProduct_id(), str2);
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
