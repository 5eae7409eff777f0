/*
 * Holds one tracking step as three mutable strings: date, content text and status.
 */
package com.zalrimex.bean;

public class LogisticDetailBean {
    /**
     * No date parsing happens here; deliveryDate is kept exactly as set, so any ordering by time
     * needs the caller to parse it.
     */
    private String deliveryDate;
    private String deliveryContent;
    private String status;

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getDeliveryContent() {
        return deliveryContent;
    }

    public void setDeliveryContent(String deliveryContent) {
        this.deliveryContent = deliveryContent;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
