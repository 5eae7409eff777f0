/*
 * Subclassing Gson's TypeToken keeps the generic List<BeanSC_productNdelivery> type at runtime so
 * JSON arrays can be deserialized into it.
 */
package com.zalrimex.page.shopping_cart;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ProductDeliveryListTypeToken extends
        TypeToken<List<BeanSC_productNdelivery>> {
    final FragmentHomeShoppingcart cart;

    ProductDeliveryListTypeToken(FragmentHomeShoppingcart fragment) {
        cart = fragment;
    }
}
