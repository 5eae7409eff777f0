/*
 * Describes an order in a list with the fields of OrderFormChildListBean plus isParent, a
 * childList of those child beans and a product_list. One order can thus carry its own line items
 * and nested child orders at once.
 */
package com.zalrimex.bean;

import java.util.List;

public class OrderFormDetailBean {
    private String orderId;
    private String orderStatus;
    private String isPause;
    /**
     * isParent is an int; nothing here ties its value to whether childList is filled.
     */
    private int isParent;
    private String bookDate;
    private float payMoney;
    private int is_allow_cancel;
    private List<OrderDetailListBean> orderDetailList;
    private List<OrderFormChildListBean> childList;
    private List<ProductListBean> product_list;
    /**
     * click is the only settable field and starts at 0.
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

    public int getIsParent() {
        return isParent;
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

    public List<OrderFormChildListBean> getChildList() {
        return childList;
    }

    public List<ProductListBean> getProduct_list() {
        return product_list;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }
}
