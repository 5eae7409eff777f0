/*
 * Dialog button handler that closes the dialog it is attached to. The stored fragment reference is
 * never read.
 */
package com.zalrimex.page.shopping_cart;

import android.content.DialogInterface;

import cn.jiajixin.nuwa.Hack;

class DismissClickListener implements DialogInterface.OnClickListener {
    final FragmentHomeShoppingcart fragment;

    DismissClickListener(FragmentHomeShoppingcart shoppingcart) {
        fragment = shoppingcart;
        // reference to the Nuwa hotfix class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
