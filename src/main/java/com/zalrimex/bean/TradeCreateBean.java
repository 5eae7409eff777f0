/*
 * Carries five values (flag, erron, error_message, total_pay_price and orderIds) through plain
 * accessors, with no checks or logic.
 */
package com.zalrimex.bean;

public class TradeCreateBean {

    private String flag;
    private String erron;

    public String getError_message() {
        return error_message;
    }

    public String getErron() {
        return erron;
    }

    public void setErron(String erron) {
        this.erron = erron;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    /**
     * Declared after the accessors that use it; Java allows fields anywhere in the class body, so
     * moving it changes nothing.
     */
    private String error_message;
    /**
     * Defaults to 0.0 when never set, so an unset total looks like a zero total.
     */
    private float total_pay_price;
    /**
     * One String rather than a list; any splitting into separate ids is left to callers.
     */
    private String orderIds;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }

    public float getTotal_pay_price() {
        return total_pay_price;
    }

    public void setTotal_pay_price(float total_pay_price) {
        this.total_pay_price = total_pay_price;
    }
}
