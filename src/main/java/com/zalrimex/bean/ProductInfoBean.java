package com.zalrimex.bean;

import java.util.List;

/**
 * Serializable product line: id, name, int quantity, specifications, image url and string flags,
 * with zalrimex and sale prices as floats and a list of GiftDetailBean gifts.
 */
public class ProductInfoBean implements java.io.Serializable {
    private String product_id;
    private String name;
    private int quantity;
    private String specifications;
    private String url;
    private String is_limit;
    /**
     * Prices are floats here, unlike the string prices in ProductBean; a line total of quantity
     * times sale_price, such as 2 times 9.9, gives about 19.8 with float rounding.
     */
    private float zalrimex_price;
    private float sale_price;
    private String saleType;
    private String isShortWait;
    private String is_gift;
    /**
     * The field is not transient, so Java serialization writes gift_list too and needs every
     * element it holds to be serializable.
     */
    private List<GiftDetailBean> gift_list;

    public String getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSpecifications() {
        return specifications;
    }

    public String getUrl() {
        return url;
    }

    public String getIs_limit() {
        return is_limit;
    }

    public float getZalrimex_price() {
        return zalrimex_price;
    }

    public float getSale_price() {
        return sale_price;
    }

    public String getSaleType() {
        return saleType;
    }

    public String getIsShortWait() {
        return isShortWait;
    }

    public String getIs_gift() {
        return is_gift;
    }

    public List<GiftDetailBean> getGift_list() {
        return gift_list;
    }
}
