/*
 * Gives Gson the runtime type List<BeanSC_promotion> so promotion JSON arrays deserialize into
 * typed beans.
 */
package com.zalrimex.page.shopping_cart;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class PromotionListTypeToken extends TypeToken<List<BeanSC_promotion>> {
    final FragmentHomeShoppingcart cart;

    PromotionListTypeToken(FragmentHomeShoppingcart fragment) {
        cart = fragment;
    }
}
