/*
 * Holds one product of a product list: ids, names, description, gift name, image url, prices and
 * specifications as strings, and is_stock, hot_promotion and advance_sale as ints. Nothing in the
 * class assigns a field. A reflective parser such as Gson fills the fields by matching JSON keys
 * to the field names, and callers only read them.
 */
package com.zalrimex.page.search.searchResult;

import com.zalrimex.page.base.ConfuseBean;

public class BeanProduct extends ConfuseBean {
    private String product_id;
    private String name;
    private String subname;
    private String des;
    private String gift_name;
    private String image_url;
    private String price;
    private String original_price;
    private String specifications;
    private int is_stock;
    private int hot_promotion;
    private int advance_sale;
    /**
     * Unlike the other fields, bigDataLocation is camel case, so the JSON key it is filled from
     * must be spelled the same way.
     */
    private String bigDataLocation;

    public String getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public String getSubname() {
        return subname;
    }

    public String getDes() {
        return des;
    }

    public String getGift_name() {
        return gift_name;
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

    public String getSpecifications() {
        return specifications;
    }

    public int getIs_stock() {
        return is_stock;
    }

    public int getHot_promotion() {
        return hot_promotion;
    }

    public int getAdvance_sale() {
        return advance_sale;
    }

    public String getBigDataLocation() {
        return bigDataLocation;
    }
}
