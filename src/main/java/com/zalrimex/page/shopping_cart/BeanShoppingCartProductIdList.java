/*
 * Pairs a product_id with a sku_num, both kept as plain strings and each set and read unchanged.
 * Nothing here checks that either is present or numeric, so any parsing is left to callers.
 */
package com.zalrimex.page.shopping_cart;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.page.base.ConfuseBean;

public class BeanShoppingCartProductIdList extends ConfuseBean {
    private String product_id;
    private String sku_num;

    public BeanShoppingCartProductIdList() {
        // reference to the hotfix Hack class
        Class<Hack> c = Hack.class;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getSku_num() {
        return sku_num;
    }

    public void setSku_num(String sku_num) {
        this.sku_num = sku_num;
    }
}
