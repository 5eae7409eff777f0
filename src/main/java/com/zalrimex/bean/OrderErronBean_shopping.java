/*
 * Holds the result of an order check: an int flag and lack_product_list, the items that failed,
 * each as a ListOE_CentreBean_shopping. Keys such as erron, is_lack and cart_product_list appear
 * in the example but have no field here.
 */
package com.zalrimex.bean;

import java.util.List;

public class OrderErronBean_shopping{
    //订单校验错误列表
//    {"cart_product_list":[],"erron":"900005","flag":0,"is_lack":0,"lack_product_list":[{"is_promotion":"0","num":"-6","product_id":"727230","promotion_price":"0","saleType":"1","sku_code":"331928","skus":[]}],"receiveGift_list":[]}

    /**
     * flag : 0
     * lack_product_list : [{"is_promotion":"0","num":"0","product_id":"6669","promotion_price":"0","saleType":"1","sku_code":"65457","skus":[]}]
     */

    private int flag;
    /**
     * Entries in the examples carry num as "0" or "-6", so entries with no stock left at all
     * appear in this list.
     */
    private List<ListOE_CentreBean_shopping> lack_product_list;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public List<ListOE_CentreBean_shopping> getLack_product_list() {
        return lack_product_list;
    }

    public void setLack_product_list(List<ListOE_CentreBean_shopping> lack_product_list) {
        this.lack_product_list = lack_product_list;
    }
}
