/*
 * Opens the target of a promotion banner in the cart after recording its tracking event: link type
 * "2" opens a single product page by pid, and any other type opens a special page with the link
 * URL.
 */
package com.zalrimex.page.shopping_cart;

import android.content.Intent;
import android.view.View;

import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.activity.SpecialActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PromotionClickListener implements View.OnClickListener {
    final ShoppingCartAdapter adapter;
    final BeanSC_title_promotion promotion;

    PromotionClickListener(ShoppingCartAdapter paramAdapter,
                           BeanSC_title_promotion paramBeanSC_title_promotion) {
        this.adapter = paramAdapter;
        this.promotion = paramBeanSC_title_promotion;
    }

    public void onClick(View paramView) {
        NBSEventTraceEngine.onClickEventEnter(paramView, this);
        adapter.fragment.recordEvent(this.promotion.getBigData());
        // Only the exact string "2" selects the product page; null or any other link type falls
        // through to the special page branch.
        if ("2".equals(this.promotion.getLink_type())) {
            String str = this.promotion.getPid();

            Intent localIntent = new Intent(adapter.activity, SingleCommodityActivity.class);
            localIntent.putExtra("product_id", str);
            adapter.activity.startActivity(localIntent);
        } else {
            Intent localIntent = new Intent(adapter.activity,SpecialActivity.class);
            // The flag extra is fixed at "2" for every promotion opened from the cart.
            localIntent.putExtra("flag", "2");
            localIntent.putExtra("link", this.promotion.getLink_url());
            adapter.activity.startActivity(localIntent);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
