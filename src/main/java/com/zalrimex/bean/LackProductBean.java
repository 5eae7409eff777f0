/*
 * Holds a product name, price and sku_num as strings; price and count must be parsed before any
 * arithmetic.
 */
package com.zalrimex.bean;

public class LackProductBean {
    private String name;
    private String price;
    private String sku_num;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSku_num() {
        return sku_num;
    }
}
