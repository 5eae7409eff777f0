/*
 * Handles a tap on a cart row by recording event "13" and then branching on the adapter's shared
 * animating flag. If the flag is set, it is cleared and CB_Animation.start_shoppingBag_h runs on
 * the stored layout and image. Otherwise the adapter's animateToBag receives the image, layout and
 * row position.
 */
package com.zalrimex.page.shopping_cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalrimex.util.CB_Animation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CartAnimationClickListener implements View.OnClickListener {
    private final ShoppingCartAdapter owner;
    private final RelativeLayout layout;
    private final int position;
    private final ImageView imageView;

    CartAnimationClickListener(ShoppingCartAdapter owner, RelativeLayout layout, ImageView view, int position) {
        this.owner = owner;
        this.layout = layout;
        this.imageView = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        owner.fragment.recordEvent("13");
        // The flag lives on the adapter, so the listeners of every row read and clear the same
        // value.
        if (owner.animating) {
            owner.animating = false;
            CB_Animation.start_shoppingBag_h(layout, imageView);
        } else {
            owner.animateToBag(imageView, layout, position);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
