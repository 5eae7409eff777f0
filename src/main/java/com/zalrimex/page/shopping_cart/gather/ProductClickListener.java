/*
 * Opens the product detail screen when a product card is tapped, after recording a statistics
 * event with action code "0" for the product ID.
 */
package com.zalrimex.page.shopping_cart.gather;

import android.content.Intent;
import android.view.View;

import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.page.search.searchResult.BeanProduct;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.BigData;

class ProductClickListener implements View.OnClickListener{
	final ProductListAdapter adapter;
	final BeanProduct product;
	ProductClickListener(ProductListAdapter adapter,BeanProduct product){
		this.adapter = adapter;
		this.product = product;
	}
	@Override
	public void onClick(View v) {
		// When CB_Activity.finishing is false, the click records no statistics and opens nothing.
		if (!CB_Activity.finishing) {
			return;
		}

        //大数据统计
        BigData.getInstance().addData(adapter.activity.bigDataPage, product.getBigDataLocation(), "0", "0=" + product.getProduct_id());

		// Passes the product ID, name, subname and price as extras; the subname key is spelled
		// "subName" with a capital N, unlike the others.
		Intent intent = new Intent(adapter.activity,
				SingleCommodityActivity.class);
		intent.putExtra("product_id", product.getProduct_id());
		intent.putExtra("name", product.getName());
		intent.putExtra("subName", product.getSubname());
		intent.putExtra("price", product.getPrice());
		adapter.activity.startActivity(intent);
	}
}
