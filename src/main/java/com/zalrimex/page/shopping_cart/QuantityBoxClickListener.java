/*
 * Handles a check box tied to the adapter's quantity field: it reads the current count, asks the
 * fragment to change the quantity to that count or to zero, then clears the adapter's product id
 * list.
 */
package com.zalrimex.page.shopping_cart;

import android.view.View;
import android.widget.CheckBox;

import com.common.tools.StringUtils;
import com.zalrimex.util.CB_Util;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class QuantityBoxClickListener implements View.OnClickListener {
    final ShoppingCartAdapter adapter;

    QuantityBoxClickListener(ShoppingCartAdapter paramAdapter) {
        this.adapter = paramAdapter;
    }

    public void onClick(View paramView) {
        NBSEventTraceEngine.onClickEventEnter(paramView, this);
        adapter.fragment.recordEvent("c0_1");
        // Any exception in this block, including a failed CheckBox cast, is swallowed so the click
        // still reaches the trace exit.
        try {
            CheckBox localCheckBox = (CheckBox) paramView;
            int i = 1;
            String str = adapter.countEdit.getText().toString();
            // Counts of three or more characters are ignored and 1 is used, e.g. "120" gives 1, as
            // does text that fails to parse.
            if ((!CB_Util.isNull(str)) && (str.length() < 3))
                try {
                    i = StringUtils.toInt(str);
                } catch (Exception localException) {
                }
            if (adapter.fragment != null) {
                // an unchecked box sets the quantity to zero
                int j = 0;
                if (localCheckBox.isChecked()) {
                    j = i;
                }
                adapter.fragment.changeQuantity(j, false, null, adapter.checkAll, adapter.countEdit);
            }
            adapter.productIdList.clear();
        } catch (Exception localException) {
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
