/*
 * Row plus button: it adds one to the adapter's count field and caps the result at 99 with a
 * toast. It then stores the checkAll state in the static selection flag and sends the new count
 * through the fragment's changeQuantity only when that flag is set.
 */
package com.zalrimex.page.shopping_cart;

import android.view.View;

import com.common.tools.StringUtils;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CustomToast;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class QuantityIncrementListener implements View.OnClickListener {
    private final ShoppingCartAdapter owner;

    QuantityIncrementListener(ShoppingCartAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.fragment.recordEvent("");
        int i;
        // Null text starts at -1, so j is 0, which passes the cap check and can be sent.
        if (owner.countEdit.getText() == null) {
            i = -1;
        } else {
            i = StringUtils.parseInt(owner.countEdit.getText().toString());
        }
        int j = i + 1;
        // Example: "99" gives 100 and toasts; the exit call comes before the return so the trace
        // is closed.
        if (j > 99) {
            CustomToast.showResourceToastWithStatus(owner.activity, R.string.shopping_bag_max_count, false);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        FragmentHomeShoppingcart.shoppingBagSelected = owner.checkAll.isChecked();
        if ((FragmentHomeShoppingcart.shoppingBagSelected) && (owner.fragment != null)) {
            owner.fragment.changeQuantity(j, true, owner.progressDialog, null, owner.countEdit);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
