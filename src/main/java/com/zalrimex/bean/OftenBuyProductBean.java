/*
 * Describes one often bought product: id, names, specifications, image url, current and original
 * price, gift name and stock flag as strings, plus two int flags. All fields are getter-only.
 */
package com.zalrimex.bean;

public class OftenBuyProductBean {
    private String product_id;
    private String name;
    private String shortname;
    private String subname;
    private String specifications;
    private String image_url;
    /**
     * Prices are strings, so comparing them needs parsing: as text "12.00" sorts before "9.90".
     */
    private String price;
    private String original_price;
    private String gift_name;
    private String is_stock;
    /**
     * hot_promotion and advance_sale are ints, so a missing value reads as 0, the same as an
     * explicit 0.
     */
    private int hot_promotion;
    private int advance_sale;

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

    public String getImage_url() {
        return image_url;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getIs_stock() {
        return is_stock;
    }

    public int getHot_promotion() {
        return hot_promotion;
    }

    public int getAdvance_sale() {
        return advance_sale;
    }
}
