/*
 * Holds one entry of the lack_product_list array in a reply like the example below, keeping only
 * the SKU code, stock count and sale type; the entry's other keys have no field here.
 */
package com.zalrimex.bean;

public class LackProductListBean {
    // {"cart_product_list":[],"erron":"900005","flag":0,"is_lack":0,"lack_product_list":[{"is_promotion":"0","num":"-6","product_id":"727230","promotion_price":"0","saleType":"1","sku_code":"331928","skus":[]}],"receiveGift_list":[]}
    /**
     * sku_code : 错误商品本地sku
     * num : 实际的库存数
     * saleType : 商品库存的类型 0：补货预售，1：直销
     */

    private String sku_code;
    /**
     * The example carries num as "-6", so zero and negative counts reach this int.
     */
    private int num;
    private String saleType;

    public String getSku_code() {
        return sku_code;
    }

    public void setSku_code(String sku_code) {
        this.sku_code = sku_code;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }
}
