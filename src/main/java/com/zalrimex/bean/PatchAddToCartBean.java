/*
 * Extends BaseBean with a stock-check result: the is_lack flag plus two lists of
 * ListOE_CentreBean_shopping, lack_product_list and cart_product_list, each null until set.
 */
package com.zalrimex.bean;

import java.util.List;

public class PatchAddToCartBean extends BaseBean {
    // 0/1
    // 0: 表示没有库存错误
    // 1: 表示有库存错误
    private int is_lack;
    private List<ListOE_CentreBean_shopping> lack_product_list;
    /**
     * cart_product_list shares its element type with lack_product_list, so one item class serves
     * both lists.
     */
    private List<ListOE_CentreBean_shopping> cart_product_list;
    public int getIs_lack() {
        return is_lack;
    }

    public void setIs_lack(int is_lack) {
        this.is_lack = is_lack;
    }

    public List<ListOE_CentreBean_shopping> getLack_product_list() {
        return lack_product_list;
    }

    public void setLack_product_list(List<ListOE_CentreBean_shopping> lack_product_list) {
        this.lack_product_list = lack_product_list;
    }

    public List<ListOE_CentreBean_shopping> getCart_product_list() {
        return cart_product_list;
    }

    public void setCart_product_list(List<ListOE_CentreBean_shopping> cart_product_list) {
        this.cart_product_list = cart_product_list;
    }
}
