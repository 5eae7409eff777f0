/*
 * Handles the server reply to an add-to-cart request made from the single commodity screen. A
 * non-null result goes to the activity's handleAddToCartResult, while a null result or a network
 * failure both call openRegionPicker with the fail_to_add_cart message and false.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.bean.PatchAddToCartBean;
import com.zalrimex.chunbomall.R;

class AddToCartCallback extends JsonCallback<PatchAddToCartBean> {
    final SingleCommodityActivity activity;
    AddToCartCallback(SingleCommodityActivity activity) {
        this.activity = activity;
        // references the Nuwa Hack class
        Class<Hack> hackRef = Hack.class;
    }

    @Override
    public void onSuccess(PatchAddToCartBean response) {
                                        onAddToCart(response);

    }

    @Override
    public void onFailure(int i, String s) {
        activity.openRegionPicker(R.string.fail_to_add_cart, false);
    }
                                    public void onAddToCart(PatchAddToCartBean response)
                                        {
                                            // A null bean gets the same failure message as a
                                            // network failure, so the activity never receives null
                                            // from here.
                                            if (response == null) {
                                                activity.openRegionPicker(R.string.fail_to_add_cart,false);
                                            } else {
                                                activity.handleAddToCartResult(response);
                                            }
                                        }

}
