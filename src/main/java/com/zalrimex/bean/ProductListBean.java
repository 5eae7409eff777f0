/*
 * Pairs a product id with a quantity, both strings, so sku_num is not checked as numeric here and
 * reads null, not 0, until set.
 */
package com.zalrimex.bean;

public class ProductListBean {
    /**
     * product_id : 7378
     * sku_num : 1
     */

    private String product_id;
    private String sku_num;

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
