/*
 * Top-level home page response: an int flag, an etag, a national string and the AllDataDetailBean
 * payload.
 */
package com.zalrimex.page.homehome.bean;

import com.zalrimex.bean.AllDataDetailBean;
import com.zalrimex.page.base.ConfuseBean;

public class Bean_ShouYeAllData extends ConfuseBean {
    private int flag;
    private String etag;
    private String national;
    private AllDataDetailBean data;

    public int getFlag() {
        return flag;
    }

    public String getEtag() {
        return etag;
    }

    public String getNational() {
        return national;
    }

    public AllDataDetailBean getData() {
        return data;
    }
}
