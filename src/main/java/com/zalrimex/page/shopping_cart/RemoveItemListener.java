/*
 * Delete button on a cart row: it looks up the row's product in the adapter's items and logs the
 * tap to BigData with the given tag and the product id. It then asks the fragment to confirm
 * deleting that position.
 */
package com.zalrimex.page.shopping_cart;

import android.view.View;

import com.zalrimex.util.BigData;
import com.zalrimex.util.CB_Util;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RemoveItemListener implements View.OnClickListener {
    private final ShoppingCartAdapter owner;
    private final int position;
    private final String dataTag;

    RemoveItemListener(ShoppingCartAdapter owner, int position, String dataTag) {
        this.owner = owner;
        this.position = position;
        this.dataTag = dataTag;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        try {
            // An out-of-range position, or an item whose object is not a BeanSC_product, throws
            // here; the catch handles it, and both the log and the confirm are skipped.
            BeanSC_product product = (BeanSC_product) owner.items.get(position).getObject();
            if (product != null) {
                BigData.getInstance().addData(owner.fragment.pageId, dataTag, "4", "0=" + product.getProduct_id());
            }
            if (owner.fragment != null) {
                owner.fragment.showDeleteConfirm(position);
            }
        } catch (Exception e) {
            CB_Util.showException(e);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
