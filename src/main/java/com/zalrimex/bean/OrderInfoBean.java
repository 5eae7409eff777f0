/*
 * Full order detail: status, date, customer name, mobile and address parts, a set of money
 * amounts, a cancel flag, line items and a product list, on top of the inherited order id and
 * invoice fields.
 */
package com.zalrimex.bean;

import java.util.List;

public class OrderInfoBean extends OrderInfoBaseBean {
    private String orderStatus;
    private String bookDate;
    private String custName;
    private String custMobile;
    /**
     * The address is split into province, city, county and custAddress strings; nothing here joins
     * them.
     */
    private String provinceName;
    private String cityName;
    private String countyName;
    private String custAddress;
    /**
     * Every amount is a string, so any sum needs parsing first: totalPrice "100.00" plus freight
     * "10.00" minus couponPrice "5.00" gives 105.00. The class does not state how the amounts
     * relate to payMoney.
     */
    private String totalPrice;
    private String freight;
    private String freight_discount;
    private String couponPrice;
    private String cashCoupon;
    private String memberPointsPrice;
    private String giftcardPrice;
    private String accountMoney;
    private String payMoney;
    /**
     * is_allow_cancel is the only int field and reads 0 when never filled.
     */
    private int is_allow_cancel;
    /**
     * orderDetailList holds full OrderDetailInfoListBean items and product_list holds
     * ProductListBean entries; both getters return the held references, null if never filled.
     */
    private List<OrderDetailInfoListBean> orderDetailList;
    private List<ProductListBean> product_list;

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getBookDate() {
        return bookDate;
    }

    public String getCustName() {
        return custName;
    }

    public String getCustMobile() {
        return custMobile;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getCustAddress() {
        return custAddress;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getFreight() {
        return freight;
    }

    public String getFreight_discount() {
        return freight_discount;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getCashCoupon() {
        return cashCoupon;
    }

    public String getMemberPointsPrice() {
        return memberPointsPrice;
    }

    public String getGiftcardPrice() {
        return giftcardPrice;
    }

    public String getAccountMoney() {
        return accountMoney;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public int getIs_allow_cancel() {
        return is_allow_cancel;
    }

    public List<OrderDetailInfoListBean> getOrderDetailList() {
        return orderDetailList;
    }

    public List<ProductListBean> getProduct_list() {
        return product_list;
    }
}
