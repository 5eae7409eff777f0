/*
 * Maps a tapped row to a product and opens it in SingleCommodityActivity, with its id, names and
 * price as extras.
 */
package com.zalrimex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalrimex.bean.CollectDetailBean;

/**
 * A tap on a wish-list row opens the row's first product (rows hold two products).
 */
class CollectItemClickListener implements AdapterView.OnItemClickListener {
	final CollectActivity activity;

	CollectItemClickListener(CollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row p holds list items 2p and 2p+1. With 5 products, row 2 maps to index 4, while row 3
		// gives 6 ≥ 5 and the tap is ignored.
		if (activity.list == null || position * 2 >= activity.list.size()) {
			return;
		}
		CollectDetailBean product = activity.list.get(position * 2);
		Intent intent = new Intent(activity, SingleCommodityActivity.class);
		intent.putExtra("product_id", product.getProduct_id());
		intent.putExtra("name", product.getShortname());
		intent.putExtra("subName", product.getSubname());
		intent.putExtra("price", product.getZalrimex_price());
		activity.startActivity(intent);
	}
}
