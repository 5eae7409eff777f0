/*
 * Holds a single title string, exposed through a plain getter and setter pair.
 */
package com.zalrimex.page.homehome.bean;

import com.zalrimex.page.base.ConfuseBean;

public class BeanNatTitle extends ConfuseBean {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
