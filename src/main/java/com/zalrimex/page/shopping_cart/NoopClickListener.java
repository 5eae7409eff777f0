/*
 * Dialog button handler whose onClick is empty, so any closing of the dialog is left to the dialog
 * itself. The stored fragment reference is never read.
 */
package com.zalrimex.page.shopping_cart;

import android.content.DialogInterface;

import cn.jiajixin.nuwa.Hack;

class NoopClickListener implements DialogInterface.OnClickListener {
    final FragmentHomeShoppingcart fragment;

    NoopClickListener(FragmentHomeShoppingcart shoppingcart) {
        super();
        fragment = shoppingcart;
        // reference to the Nuwa hotfix class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
