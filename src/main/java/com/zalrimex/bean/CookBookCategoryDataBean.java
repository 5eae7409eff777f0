package com.zalrimex.bean;

import java.util.List;

/** One group of the cookbook category page: its title and its categories. */
public class CookBookCategoryDataBean {
    private String title;
    private List<CategoryInfo1Bean> list;

    public String getTitle() {
        return title;
    }

    public List<CategoryInfo1Bean> getList() {
        return list;
    }
}
