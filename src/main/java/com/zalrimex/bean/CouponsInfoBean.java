/*
 * A flag string with a list of CouponsInfoDetailBean entries, exposed read-only.
 */
package com.zalrimex.bean;

import java.util.List;

public class CouponsInfoBean {
    private String flag;
    private List<CouponsInfoDetailBean> list;

    public String getFlag() {
        return flag;
    }

    public List<CouponsInfoDetailBean> getList() {
        return list;
    }
}
