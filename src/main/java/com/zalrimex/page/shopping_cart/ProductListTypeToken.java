/*
 * Captures the generic List<BeanSC_product> type for Gson, which needs a TypeToken subclass to
 * deserialize a typed list.
 */
package com.zalrimex.page.shopping_cart;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ProductListTypeToken extends TypeToken<List<BeanSC_product>> {
    final FragmentHomeShoppingcart cart;

    ProductListTypeToken(FragmentHomeShoppingcart fragment) {
        cart = fragment;
    }
}
