/*
 * Handles a tap by asking the gather activity to load products after setting its load state to 1,
 * unless the state is already 2 or 3.
 */
package com.zalrimex.page.shopping_cart.gather;

import android.view.View;

class GatherModeClickListener implements View.OnClickListener{
	final ActivityGather gather;

	GatherModeClickListener(ActivityGather gather) {
		this.gather = gather;
	}

	@Override
	public void onClick(View v) {
		if (gather.loadState==2||gather.loadState==3) {
			return;
		}
		gather.loadState = 1;
		gather.loadProducts();
	}
}
