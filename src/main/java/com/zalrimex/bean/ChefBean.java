/*
 * A titled list: title, subtitle and a list of ChefInfoBean entries, all read-only.
 */
package com.zalrimex.bean;

import java.util.List;

public class ChefBean {
    private String title;
    private String subtitle;
    private List<ChefInfoBean> list;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<ChefInfoBean> getList() {
        return list;
    }
}
