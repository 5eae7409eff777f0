/*
 * Read-only pair of strings: description and remarks.
 */
package com.zalrimex.bean;

public class CDSYBean {
    private String description;
    private String remarks;

    public String getDescription() {
        return description;
    }

    public String getRemarks() {
        return remarks;
    }
}
