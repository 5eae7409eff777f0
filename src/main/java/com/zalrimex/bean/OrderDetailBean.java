/*
 * Wraps an order-detail reply as a string flag plus an OrderInfoBean info object; both read null
 * until their setters run.
 */
package com.zalrimex.bean;

public class OrderDetailBean {
    /**
     * flag : 0
     * info :
     */

    private String flag;
    private OrderInfoBean info;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public OrderInfoBean getInfo() {
        return info;
    }

    public void setInfo(OrderInfoBean info) {
        this.info = info;
    }
}
