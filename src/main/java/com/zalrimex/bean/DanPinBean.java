/*
 * Read-only pair: a result string and a DanPinDataBean payload.
 */
package com.zalrimex.bean;

public class DanPinBean {
    private String result;
    private DanPinDataBean data;

    public String getResult() {
        return result;
    }

    public DanPinDataBean getData() {
        return data;
    }
}
