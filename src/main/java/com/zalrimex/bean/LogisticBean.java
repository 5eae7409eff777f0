/*
 * Groups a shipment's flag, delivery company, waybill number and product status with two lists:
 * tracking steps as LogisticDetailBean and shipped items as OrderProductBean. All fields are
 * getter-only, and each list getter returns the held reference, null if never filled.
 */
package com.zalrimex.bean;

import java.util.List;

public class LogisticBean {
    private String flag;
    private String deliveryCompany;
    private String wayBillNo;
    private String show_prod_status;
    private List<LogisticDetailBean> list;
    private List<OrderProductBean> orderProduct;

    public String getFlag() {
        return flag;
    }

    public String getDeliveryCompany() {
        return deliveryCompany;
    }

    public String getWayBillNo() {
        return wayBillNo;
    }

    public String getShow_prod_status() {
        return show_prod_status;
    }

    public List<LogisticDetailBean> getList() {
        return list;
    }

    public List<OrderProductBean> getOrderProduct() {
        return orderProduct;
    }
}
