/*
 * Pairs a cart product id with its quantity; sku_num is an int and reads 0 until set, while
 * product_id reads null.
 */
package com.zalrimex.bean;

public class OneProductInCartBean {
    /**
     sku_num : 1
     product_id : 6654
     */

    // 当前商品的id
    private String product_id;
    // 当前商品在购物车的数量
    private int sku_num;

    public int getSku_num() {
        return sku_num;
    }

    public void setSku_num(int sku_num) {
        this.sku_num = sku_num;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
}
