/*
 * A titled list: title, subtitle and a list of CookBookInfoBean entries, all read-only.
 */
package com.zalrimex.bean;

import java.util.List;

public class CookTopicBean {
    private String title;
    private String subtitle;
    private List<CookBookInfoBean> list;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<CookBookInfoBean> getList() {
        return list;
    }
}
