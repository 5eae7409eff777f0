package com.zalrimex.page.shopping_cart;

import cn.jiajixin.nuwa.Hack;

/**
 * Adds no fields or methods, so it differs from BeanSC_product only by type.
 */
public class BeanSC_productNdelivery extends BeanSC_product {

    public BeanSC_productNdelivery() {
        // reference to the hotfix Hack class
        Class<Hack> c = Hack.class;
    }
}
