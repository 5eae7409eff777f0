/*
 * Stores product attributes as strings, plus a list of ProductQualityBean entries and an int, all
 * through plain accessors with no validation or conversion.
 */
package com.zalrimex.bean;

import java.util.List;

public class VirtualProduct {

    private String product_id;
    private String shortname;
    private String specifications;
    /**
     * Date kept as raw text; no parsing or format check is done here.
     */
    private String expiration_date;
    private String producing_area;
    private String save_mode;
    private String brand_name;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getExpiration_date() {
        return expiration_date;
    }

    public void setExpiration_date(String expiration_date) {
        this.expiration_date = expiration_date;
    }

    public String getProducing_area() {
        return producing_area;
    }

    public void setProducing_area(String producing_area) {
        this.producing_area = producing_area;
    }

    public String getSave_mode() {
        return save_mode;
    }

    public void setSave_mode(String save_mode) {
        this.save_mode = save_mode;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public List<ProductQualityBean> getAnheart() {
        return anheart;
    }

    /**
     * Stores the given list reference as is, without copying, so later changes the caller makes to
     * that list show up in this object.
     */
    public void setAnheart(List<ProductQualityBean> anheart) {
        this.anheart = anheart;
    }

    /**
     * Reads 0 until setNumber is called, because number is a primitive int rather than an Integer.
     */
    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Unlike the other fields this is package-private, so code in com.zalrimex.bean can reach it
     * without the accessors. The getter hands back this same list.
     */
    List<ProductQualityBean> anheart;

    private int number;
}
