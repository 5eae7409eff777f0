/*
 * Holds one search-result product as the example lists it: ids, names, prices, image path, counts,
 * release time, flags and specifications. Every field except promo_type is a String, so prices,
 * counts and flags keep the reply's text and must be parsed before arithmetic or numeric
 * comparison. promo_type is a list of Integer and appears only in the fields, not the example.
 * Each getter returns the stored value as is, including the list object itself, and each setter
 * overwrites it.
 */
package com.zalrimex.bean;

import java.util.List;

public class SearchResultDetailBean {

    /**
     * product_id : 7657
     * sku_code : 65446
     * brand_id : 0
     * name : 红酒醋(管家专享)
     * subname :
     * gift_name :
     * shortname : 红酒醋(管家专享)
     * market_price : 48
     * zalrimex_price : 0
     * image_url : cb-product-imgs/e0/f5/e0f53f8651eb1a197921069f83b302ce_225664_225664.jpg
     * sale_count : 18
     * release_time : 2017-09-25 16:07:53
     * review_count : 0
     * is_stock : 1
     * is_promotion : 0
     * promotion_price : 0
     * specifications : 350ml
     * is_deleted : 0
     * is_show : 1
     * wms_status : 0
     */
    private List<Integer> promo_type;
    /**
     * promotion_price is "0" in the example while is_promotion is also "0", so this field holds a
     * value even when no promotion applies.
     */
    private String promotion_price;
    private String product_id;
    private String sku_code;
    private String brand_id;
    private String name;
    /**
     * subname and gift_name are empty in the example, so callers must handle empty strings as well
     * as null.
     */
    private String subname;
    private String gift_name;
    /**
     * In the example shortname repeats name exactly.
     */
    private String shortname;
    private String market_price;
    /**
     * zalrimex_price is "0" in the sample, so a zero price can arrive alongside a nonzero
     * market_price.
     */
    private String zalrimex_price;
    /**
     * image_url is a relative path in the example, with no scheme or host, so it needs a base
     * before it can be fetched.
     */
    private String image_url;
    /**
     * sale_count and review_count are counts kept as text, null rather than 0 when unset.
     */
    private String sale_count;
    /**
     * release_time is date-and-time text; nothing here parses or validates it.
     */
    private String release_time;
    private String review_count;
    /**
     * is_stock, is_promotion, is_deleted and is_show carry "0" or "1" as text in the example, so
     * tests compare strings, for instance "1".equals(getIs_stock()).
     */
    private String is_stock;
    private String is_promotion;
    private String specifications;
    private String is_deleted;
    private String is_show;
    private String wms_status;

    public String getPromotion_price() {
        return promotion_price;
    }

    public void setPromotion_price(String promotion_price) {
        this.promotion_price = promotion_price;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean; null if no list
     * was set.
     */
    public List<Integer> getPromo_type() {
        return promo_type;
    }

    public void setPromo_type(List<Integer> promo_type) {
        this.promo_type = promo_type;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getSku_code() {
        return sku_code;
    }

    public void setSku_code(String sku_code) {
        this.sku_code = sku_code;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubname() {
        return subname;
    }

    public void setSubname(String subname) {
        this.subname = subname;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getZalrimex_price() {
        return zalrimex_price;
    }

    public void setZalrimex_price(String zalrimex_price) {
        this.zalrimex_price = zalrimex_price;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getSale_count() {
        return sale_count;
    }

    public void setSale_count(String sale_count) {
        this.sale_count = sale_count;
    }

    public String getRelease_time() {
        return release_time;
    }

    public void setRelease_time(String release_time) {
        this.release_time = release_time;
    }

    public String getReview_count() {
        return review_count;
    }

    public void setReview_count(String review_count) {
        this.review_count = review_count;
    }

    public String getIs_stock() {
        return is_stock;
    }

    public void setIs_stock(String is_stock) {
        this.is_stock = is_stock;
    }

    public String getIs_promotion() {
        return is_promotion;
    }

    public void setIs_promotion(String is_promotion) {
        this.is_promotion = is_promotion;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public String getWms_status() {
        return wms_status;
    }

    public void setWms_status(String wms_status) {
        this.wms_status = wms_status;
    }
}
