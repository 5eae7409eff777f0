/*
 * Serializable line item of an order: ids, names, specifications, image url, quantity, three
 * prices, review, gift and lot flags and a report url as strings, plus attached gifts and reviews.
 * MyOrderChildOrderListBean and OrderInfoBean hold lists of these.
 */
package com.zalrimex.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailInfoListBean implements Serializable {
    private String orderId;
    private String product_id;
    private String name;
    private String shortname;
    private String subname;
    private String specifications;
    private String url;
    /**
     * skuNum and the prices are strings, unlike the int skuNum and float zalrimex_price of
     * OrderDetailListBean, so parse before multiplying: "3" times "4.50" gives 13.50.
     */
    private String skuNum;
    private String salePrice;
    private String zalrimex_price;
    private String market_price;
    /**
     * is_review, is_have_gift and has_lot are string flags; the class defines no accepted values.
     */
    private String is_review;
    private String is_have_gift;
    private String has_lot;
    private String report_url;
    /**
     * GiftListBean and ReviewDetailBean both implement Serializable, which Java serialization of
     * this object needs whenever these lists hold entries.
     */
    private List<GiftListBean> gift_list;
    private List<ReviewDetailBean> review;

    public String getOrderId() {
        return orderId;
    }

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

    public String getUrl() {
        return url;
    }

    public String getSkuNum() {
        return skuNum;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getZalrimex_price() {
        return zalrimex_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getIs_review() {
        return is_review;
    }

    public String getIs_have_gift() {
        return is_have_gift;
    }

    public String getHas_lot() {
        return has_lot;
    }

    public String getReport_url() {
        return report_url;
    }

    public List<GiftListBean> getGift_list() {
        return gift_list;
    }

    public List<ReviewDetailBean> getReview() {
        return review;
    }
}
