/*
 * Carries two strings for one entry, a child URL and a tag icon, each exposed through a plain
 * getter and setter with no checks.
 */
package com.zalrimex.bean;

/**
 * 暗恋的详情的实体类
 * 
 */
public class AnHeartDetailBean {
    private String child_url;
    private String tag_icon;
    public String getChild_url() {
        return child_url;
    }
    public void setChild_url(String child_url) {
        this.child_url = child_url;
    }
    public String getTag_icon() {
        return tag_icon;
    }
    public void setTag_icon(String tag_icon) {
        this.tag_icon = tag_icon;
    }
}
