/*
 * A long press on a cart row asks the fragment to confirm deleting that row's position, and does
 * nothing when no fragment is attached.
 */
package com.zalrimex.page.shopping_cart;

import android.view.View;

class LongClickRemoveListener implements View.OnLongClickListener {
    private final ShoppingCartAdapter owner;
    private final int position;

    LongClickRemoveListener(ShoppingCartAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (owner.fragment != null) {
            owner.fragment.showDeleteConfirm(position);
        }
        // Returning false leaves the long press unconsumed for the framework.
        return false;
    }
}
