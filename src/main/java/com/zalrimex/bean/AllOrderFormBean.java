/*
 * A flag string with a list of OrderFormDetailBean entries, exposed read-only.
 */
package com.zalrimex.bean;

import java.util.List;

public class AllOrderFormBean {
    private String flag;
    private List<OrderFormDetailBean> list;

    public String getFlag() {
        return flag;
    }

    public List<OrderFormDetailBean> getList() {
        return list;
    }
}
