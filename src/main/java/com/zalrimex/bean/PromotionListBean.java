/*
 * Holds three promotion flags, is_pre_sale, is_fresh_promo and is_limit_time, plus a sale_price,
 * all as strings stored unchanged.
 */
package com.zalrimex.bean;

public class PromotionListBean {
    private String is_pre_sale;

    public String getIs_pre_sale() {
        return is_pre_sale;
    }

    public void setIs_pre_sale(String is_pre_sale) {
        this.is_pre_sale = is_pre_sale;
    }

    public String getIs_fresh_promo() {
        return is_fresh_promo;
    }

    public void setIs_fresh_promo(String is_fresh_promo) {
        this.is_fresh_promo = is_fresh_promo;
    }

    public String getIs_limit_time() {
        return is_limit_time;
    }

    public void setIs_limit_time(String is_limit_time) {
        this.is_limit_time = is_limit_time;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    private String is_fresh_promo;
    private String is_limit_time;
    /**
     * sale_price is text, so it reads null until set and must be parsed before any arithmetic.
     */
    private String sale_price;
}
