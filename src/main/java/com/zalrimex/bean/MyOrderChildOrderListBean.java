/*
 * Describes one child order: id, status, pause flag and booking date as strings, plus its line
 * items as OrderDetailInfoListBean. MyOrderParentOrderDetailBean keeps a list of these as its
 * children.
 */
package com.zalrimex.bean;

import java.util.List;

public class MyOrderChildOrderListBean {
    private String orderId;
    private String orderStatus;
    private String isPause;
    private String bookDate;
    private List<OrderDetailInfoListBean> orderDetailList;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getIsPause() {
        return isPause;
    }

    public String getBookDate() {
        return bookDate;
    }

    public List<OrderDetailInfoListBean> getOrderDetailList() {
        return orderDetailList;
    }
}
