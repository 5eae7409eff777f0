/*
 * Read-only holder of name, subname, brand_name and zalrimex_price, all Strings. The price is not
 * parsed, so formatting or arithmetic is left to the caller.
 */
package com.zalrimex.bean;

public class DanPinInfoBean {
    private String name;
    private String subname;
    private String brand_name;
    private String zalrimex_price;

    public String getName() {
        return name;
    }

    public String getSubname() {
        return subname;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getZalrimex_price() {
        return zalrimex_price;
    }
}
