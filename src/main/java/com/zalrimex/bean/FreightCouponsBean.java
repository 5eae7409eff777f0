/*
 * Carries a count and a freight coupon number as strings, so both must be parsed before any
 * arithmetic.
 */
package com.zalrimex.bean;

public class FreightCouponsBean {
    private String count;
    private String freight_coupons_num;

    public String getCount() {
        return count;
    }

    public String getFreight_coupons_num() {
        return freight_coupons_num;
    }
}
