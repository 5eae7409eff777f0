/*
 * New-user block data: a title, image, link, link type, pid and an int isShow, each read through a
 * getter, plus an int state that can only be set.
 */
package com.zalrimex.page.homehome.bean;

import com.zalrimex.page.base.ConfuseBean;

public class Bean_Home_newUser extends ConfuseBean {
    private String title;
    private String image;
    private String link;
    private String link_type;
    private String pid;
    private int isShow;
    private int state;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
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

    public int getIsShow() {
        return isShow;
    }

    public void setState(int state) {
        this.state = state;
    }
}
