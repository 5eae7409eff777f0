/*
 * Handles the confirm button of the cart-clearing dialog: it deletes the shopping bag first when
 * that option is selected, then removes the selected out-of-stock products and closes the dialog.
 */
package com.zalrimex.page.shopping_cart;

import android.content.DialogInterface;

import com.zalrimex.chunbomall.R;

class CartClearDialogListener implements DialogInterface.OnClickListener {
	final  FragmentHomeShoppingcart cart;

	CartClearDialogListener(FragmentHomeShoppingcart cart1) {
		cart = cart1;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		if (FragmentHomeShoppingcart.shoppingBagSelected) {
			FragmentHomeShoppingcart.shoppingBagQuantity = 1;
			cart
					.deleteProduct(cart
							.getString(R.string.shopping_bag_id));
		}

		cart.removeOutOfStock(cart.selectedProductIds);
		dialog.dismiss();
	}
}
