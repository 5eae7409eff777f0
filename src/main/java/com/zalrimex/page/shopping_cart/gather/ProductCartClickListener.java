/*
 * Handles a tap on the left card's cart icon. It records a statistics event with action code "3"
 * for the product ID and plays a scale animation on the icon. It then has the adapter send an
 * add-to-cart request for one unit, with the count view passed along, and refreshes the list-page
 * cart icon.
 */
package com.zalrimex.page.shopping_cart.gather;

import android.view.View;

import com.zalrimex.page.search.searchResult.BeanProduct;
import com.zalrimex.util.BigData;
import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.ShoppingIconUtil;

//加入购物车
class ProductCartClickListener implements View.OnClickListener {
	final ProductListAdapter adapter;
	final BeanProduct product;
	final ProductListAdapter.ProductViewHolder holder;

	ProductCartClickListener(ProductListAdapter adapter, BeanProduct product,
			ProductListAdapter.ProductViewHolder holder) {
		this.adapter = adapter;
		this.product = product;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
        //大数据统计
        BigData.getInstance().addData(adapter.activity.bigDataPage, product.getBigDataLocation(), "3", "0=" + product.getProduct_id());

		CB_Animation.startScaleAnimation(holder.leftCartIcon);
		adapter.addToCart(product.getProduct_id(), holder.leftCartCount);
		ShoppingIconUtil.update_LieBiao_ShoppingIcon();
	}
}
