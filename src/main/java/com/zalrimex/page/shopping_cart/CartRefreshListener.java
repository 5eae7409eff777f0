/*
 * Reacts to the cart list's pull-to-refresh gesture. Without a network it shows a notice and stops
 * the refresh; otherwise it stamps the refresh time and reloads the cart through the fragment.
 * onLoadMore is empty, so loading more does nothing.
 */
package com.zalrimex.page.shopping_cart;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.Utility;
import com.zalrimex.views.DragListViewListener;

class CartRefreshListener implements DragListViewListener {
    final FragmentHomeShoppingcart fragment;

    CartRefreshListener(FragmentHomeShoppingcart shoppingcart) {
        fragment = shoppingcart;
        // reference to the Nuwa hotfix class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onRefresh() {
        try {
            // The network check is skipped when the fragment has no activity, so a detached
            // fragment goes straight to the reload branch.
            if (fragment.activity != null && CB_Util.isNull(Utility.checkNetwork(fragment.activity))) {
                CustomToast.showResourceToastWithStatus(fragment.activity, R.string.currently_no_network, false);
                // The static listView is stopped here directly because no reload runs on this
                // path.
                FragmentHomeShoppingcart.listView.stopRefresh();
            } else {
                String newTime = FragmentHomeShoppingcart.currentTimeString();
                FragmentHomeShoppingcart.listView.setRefreshTime(newTime);
                fragment.refreshCart();
            }
        } catch (Exception e) {
            CB_Util.showException(e);
        }
    }

    @Override
    public void onLoadMore() {
    }
}
