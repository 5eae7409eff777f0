/*
 * Serializable holder of one url string that can be read and replaced through its getter and
 * setter.
 */
package com.zalrimex.bean;

import java.io.Serializable;

public class DanPinViewPagerBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
