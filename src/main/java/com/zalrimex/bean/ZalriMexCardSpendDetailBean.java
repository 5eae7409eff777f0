/*
 * Records one card spending entry: remaining value, refund amount, deducted amount, use date and
 * order id, all as strings with plain accessors.
 */
package com.zalrimex.bean;

/**
 * 会员卡消费详情类
 */
public class ZalriMexCardSpendDetailBean {
    /**
     * Amounts are text, so any sum or comparison needs parsing first, for example "12.50" to
     * 12.50. A null or non-numeric value has to be handled before any arithmetic.
     */
    private String remain_value;
    private String refund_amount;
    private String deduct_amount;
    private String use_date;
    private String order_id;

    public String getRemain_value() {
        return remain_value;
    }

    public void setRemain_value(String remain_value) {
        this.remain_value = remain_value;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(String refund_amount) {
        this.refund_amount = refund_amount;
    }

    public String getDeduct_amount() {
        return deduct_amount;
    }

    public void setDeduct_amount(String deduct_amount) {
        this.deduct_amount = deduct_amount;
    }

    public String getUse_date() {
        return use_date;
    }

    public void setUse_date(String use_date) {
        this.use_date = use_date;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
