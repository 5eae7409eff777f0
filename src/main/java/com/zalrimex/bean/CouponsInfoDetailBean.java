/*
 * One coupon record of nine String fields, amount included, read through getters with no setters.
 * The only constructor sets coupons_number alone, so every other field starts null.
 */
package com.zalrimex.bean;

public class CouponsInfoDetailBean {
    private String coupons_number;
    private String amount;
    private String product_id;
    private String deduct_type;
    private String is_enable;
    private String title;
    private String name;
    private String time;
    private String type;

    public String getCoupons_number() {
        return coupons_number;
    }

    public String getAmount() {
        return amount;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getDeduct_type() {
        return deduct_type;
    }

    public String getIs_enable() {
        return is_enable;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    /**
     * Declaring this constructor removes the implicit no-argument one, so code can only create the
     * class with a coupon number.
     */
    public CouponsInfoDetailBean(String coupons_number) {
        this.coupons_number = coupons_number;
    }
}
