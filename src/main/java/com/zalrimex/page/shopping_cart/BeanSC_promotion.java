/*
 * Groups cart products under a single promotion heading. It inherits the heading's title, link and
 * status fields from BeanSC_title_promotion and adds the list of products shown beneath it.
 */
package com.zalrimex.page.shopping_cart;

import cn.jiajixin.nuwa.Hack;

import java.util.List;

public class BeanSC_promotion extends BeanSC_title_promotion {
    private List<BeanSC_product> product_list;

    public BeanSC_promotion() {
        // reference to the hotfix Hack class
        Class<Hack> c = Hack.class;
    }

    public List<BeanSC_product> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<BeanSC_product> product_list) {
        this.product_list = product_list;
    }

}
