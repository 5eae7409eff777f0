/*
 * Compact line item with short name, specifications and image url as strings, quantity as int and
 * price as float.
 */
package com.zalrimex.bean;

public class OrderDetailListBean {
    private String shortname;
    private String specifications;
    private String url;
    private int skuNum;
    /**
     * zalrimex_price is a float, so a value like 0.1 is not exact and a line total of skuNum times
     * price can carry rounding error.
     */
    private float zalrimex_price;

    public String getShortname() {
        return shortname;
    }

    public String getSpecifications() {
        return specifications;
    }

    public String getUrl() {
        return url;
    }

    public int getSkuNum() {
        return skuNum;
    }

    public float getZalrimex_price() {
        return zalrimex_price;
    }
}
