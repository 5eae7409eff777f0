/*
 * Holds an order id and its invoice type, title, content, email and url as getter-only strings.
 * OrderInfoBean and MyOrderParentOrderDetailBean extend it, so both expose these through inherited
 * getters.
 */
package com.zalrimex.bean;

public class OrderInfoBaseBean {
    private String orderId;
    private String invoiceType;
    private String invoiceTitle;
    private String invoiceContent;
    private String invoiceEmail;
    private String invoiceUrl;

    public String getOrderId() {
        return orderId;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public String getInvoiceEmail() {
        return invoiceEmail;
    }

    public String getInvoiceUrl() {
        return invoiceUrl;
    }
}
