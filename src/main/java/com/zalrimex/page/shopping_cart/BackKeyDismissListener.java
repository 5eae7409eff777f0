/*
 * Closes a dialog when the back key reaches its key listener. This happens for both key-down and
 * key-up events.
 */
package com.zalrimex.page.shopping_cart;

import android.content.DialogInterface;
import android.view.KeyEvent;

import cn.jiajixin.nuwa.Hack;

class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    final FragmentHomeShoppingcart fragment;

    BackKeyDismissListener(FragmentHomeShoppingcart shoppingcart) {
        fragment = shoppingcart;
        // reference to the Nuwa hotfix class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
        }
        // Returning false leaves the event unconsumed, so the dialog's default back handling still
        // runs.
        return false;
    }
}
