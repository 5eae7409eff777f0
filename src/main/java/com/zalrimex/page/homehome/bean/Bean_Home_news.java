/*
 * Describes one news entry by an image URL, a name and an int state.
 */
package com.zalrimex.page.homehome.bean;

import com.zalrimex.page.base.ConfuseBean;

public class Bean_Home_news extends ConfuseBean {

    private String image_url;
    private String newsName;

    public Bean_Home_news() {
    }

    /**
     * This constructor always sets state to 3, while the no-argument constructor leaves it at 0
     * until setState runs; for example, new Bean_Home_news(url, name).getState() returns 3.
     */
    public Bean_Home_news(String image_url, String newsName) {
        this.image_url = image_url;
        this.newsName = newsName;
        this.state = 3;
    }

    private int state;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getNewsName() {
        return newsName;
    }

    public void setNewsName(String newsName) {
        this.newsName = newsName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
