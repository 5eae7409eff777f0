/*
 * A flag string with a list of CollectDetailBean entries, exposed read-only.
 */
package com.zalrimex.bean;

import java.util.List;

public class CollectBean {
    private String flag;
    private List<CollectDetailBean> list;

    public String getFlag() {
        return flag;
    }

    public List<CollectDetailBean> getList() {
        return list;
    }
}
