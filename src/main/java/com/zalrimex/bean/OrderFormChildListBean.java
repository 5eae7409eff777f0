/*
 * Describes one child order in an order list: id, status, pause flag and date as strings, a float
 * paid amount, a cancel flag and its compact line items.
 */
package com.zalrimex.bean;

import java.util.List;

public class OrderFormChildListBean {
    private String orderId;
    private String orderStatus;
    private String isPause;
    private String bookDate;
    private float payMoney;
    /**
     * is_allow_cancel is an int flag; the class does not say which values allow cancelling.
     */
    private int is_allow_cancel;
    private List<OrderDetailListBean> orderDetailList;
    /**
     * click is the only field with a setter, so it is the one value a screen can change after the
     * bean is filled; it starts at 0.
     */
    private int click;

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

    public float getPayMoney() {
        return payMoney;
    }

    public int getIs_allow_cancel() {
        return is_allow_cancel;
    }

    public List<OrderDetailListBean> getOrderDetailList() {
        return orderDetailList;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }
}
