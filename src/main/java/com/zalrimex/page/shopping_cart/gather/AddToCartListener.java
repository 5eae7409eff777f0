/*
 * Click handler for a list row's cart icon. It logs an analytics event of type "3" keyed by the
 * product id, plays a scale animation on the icon, asks the adapter to add the product, and
 * refreshes the list's shopping icon.
 */
package com.zalrimex.page.shopping_cart.gather;

import android.view.View;

import com.zalrimex.page.search.searchResult.BeanProduct;
import com.zalrimex.util.BigData;
import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.ShoppingIconUtil;

/**
 * 加入购物车
 */
class AddToCartListener implements View.OnClickListener {
    final ProductListAdapter owner;
    final BeanProduct product;
    final ProductListAdapter.ProductViewHolder holder;

    AddToCartListener(ProductListAdapter owner_, BeanProduct product_, ProductListAdapter.ProductViewHolder holder_){
        this.owner = owner_;
        this.product = product_;
        this.holder = holder_;
    }

    @Override
    public void onClick(View v) {

        BigData.getInstance().addData(owner.activity.bigDataPage, product.getBigDataLocation(), "3", "0=" + product.getProduct_id());
        CB_Animation.startScaleAnimation(holder.rightCartIcon);
        // The row's count TextView goes to the adapter along with the id.
        owner.addToCart(product.getProduct_id(), holder.rightCartCount);
        ShoppingIconUtil.update_LieBiao_ShoppingIcon();
    }
}
