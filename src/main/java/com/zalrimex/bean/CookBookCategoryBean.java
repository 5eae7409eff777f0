/*
 * A titled list: title, subtitle and a list of CategoryInfoBean entries, all read-only.
 */
package com.zalrimex.bean;

import java.util.List;

public class CookBookCategoryBean {
    private String title;
    private String subtitle;
    private List<CategoryInfoBean> list;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<CategoryInfoBean> getList() {
        return list;
    }
}
