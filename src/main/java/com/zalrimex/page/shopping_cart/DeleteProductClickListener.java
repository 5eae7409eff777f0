/*
 * Positive-button handler of a delete confirmation. It reads the product at the stored list
 * position from the fragment's cart items and asks the fragment to delete it by id.
 */
package com.zalrimex.page.shopping_cart;

import android.content.DialogInterface;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.util.CB_Util;

class DeleteProductClickListener implements DialogInterface.OnClickListener {
    final FragmentHomeShoppingcart fragment;
    final int position;

    DeleteProductClickListener(FragmentHomeShoppingcart shoppingcart, int position) {
        super();
        fragment = shoppingcart;
        this.position = position;
        // reference to the Nuwa hotfix class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The cast expects the row at position to hold a BeanSC_product. Another object type
            // or an out-of-range index throws, and the error is only reported through
            // showException.
            BeanSC_product product = (BeanSC_product) fragment.cartItems.get(position).getObject();
            fragment.deleteProduct(product.getProduct_id());
        } catch (Exception ex) {
            CB_Util.showException(ex);
        }
    }
}
