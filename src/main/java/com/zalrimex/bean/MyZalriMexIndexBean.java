/*
 * Gathers a member's summary: status, represent, last order date and points, gift card, coupon and
 * balance figures as strings, with order counts in a nested MyOrderFormNumberBean.
 */
package com.zalrimex.bean;

public class MyZalriMexIndexBean {
    private String status;
    private String represent;
    private String lastOrderDate;
    private String points;
    private String giftcard;
    private String coupons;
    private String balance;
    /**
     * orderCount is the one nested object; its getter returns null when it was never filled, so
     * check it before reading its members.
     */
    private MyOrderFormNumberBean orderCount;

    public String getStatus() {
        return status;
    }

    public String getRepresent() {
        return represent;
    }

    public String getLastOrderDate() {
        return lastOrderDate;
    }

    public String getPoints() {
        return points;
    }

    public String getGiftcard() {
        return giftcard;
    }

    public String getCoupons() {
        return coupons;
    }

    public String getBalance() {
        return balance;
    }

    public MyOrderFormNumberBean getOrderCount() {
        return orderCount;
    }
}
