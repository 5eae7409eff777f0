/*
 * Holds a product id and a combined property option name as strings, with getters but no setters.
 */
package com.zalrimex.bean;

public class DanPinStyleBean {
    private String product_id;
    private String property_option_name_all;

    public String getProduct_id() {
        return product_id;
    }

    public String getProperty_option_name_all() {
        return property_option_name_all;
    }
}
