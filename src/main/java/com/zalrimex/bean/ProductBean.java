/*
 * Describes a product: id, names, specifications, image url, two prices, a promo type list, a
 * stock flag and gift name as strings, plus an int cart count. All fields are getter-only.
 */
package com.zalrimex.bean;

import java.util.List;

public class ProductBean {
    private String product_id;
    private String name;
    private String shortname;
    private String subname;
    private String specifications;
    private String url;
    private String zalrimex_price;
    private String promotion_price;
    /**
     * promo_type is a list, so a product may carry several promotion types or none; the getter
     * returns null when the field was never filled.
     */
    private List<String> promo_type;
    private String is_stock;
    private String gift_name;
    /**
     * cart_num is an int and reads 0 when missing.
     */
    private int cart_num;

    public String getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public String getShortname() {
        return shortname;
    }

    public String getSubname() {
        return subname;
    }

    public String getSpecifications() {
        return specifications;
    }

    public String getUrl() {
        return url;
    }

    public String getZalrimex_price() {
        return zalrimex_price;
    }

    public String getPromotion_price() {
        return promotion_price;
    }

    public List<String> getPromo_type() {
        return promo_type;
    }

    public String getIs_stock() {
        return is_stock;
    }

    public String getGift_name() {
        return gift_name;
    }

    public int getCart_num() {
        return cart_num;
    }
}
