/*
 * Holds one link string; PayResultAdBean.Data.AdsBean refers to it as share_data.
 */
package com.zalrimex.bean;

public class ShareDataBean {
    private String link;

    public String getLink() {
        return link;
    }
}
