/*
 * Holds a picture url, link, link type and pid as strings; nothing in the class assigns them, so
 * the getters return null until the fields are filled from outside.
 */
package com.zalrimex.bean;

public class IndexFocusDetailBean {
    private String pic_url;
    private String link;
    private String link_type;
    private String pid;

    public String getPic_url() {
        return pic_url;
    }

    public String getLink() {
        return link;
    }

    public String getLink_type() {
        return link_type;
    }

    public String getPid() {
        return pid;
    }
}
