/*
 * Holds a product name, a has_lot flag and a report url as strings; LogisticBean keeps a list of
 * these.
 */
package com.zalrimex.bean;

public class OrderProductBean {
    private String name;
    private String has_lot;
    private String report_url;

    public String getName() {
        return name;
    }

    public String getHas_lot() {
        return has_lot;
    }

    public String getReport_url() {
        return report_url;
    }
}
