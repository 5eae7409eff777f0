/*
 * Banner data for a list section: a name, description, picture, banner URL, link type, pid and a
 * string index. The name and index have setters, so they can be replaced after loading.
 */
package com.zalrimex.page.homehome.bean;

import com.zalrimex.page.base.ConfuseBean;

public class Bean_ListLC_Banner extends ConfuseBean {
    private String name;
    private String description;
    private String pic;
    private String banner1_url;
    private String link_type;
    private String pid;
    /**
     * A String here, unlike the int index on Bean_Home_BannerList, so it cannot be ordered by
     * number without parsing.
     */
    private String index;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public String getPic() {
        return pic;
    }

    public String getBanner1_url() {
        return banner1_url;
    }

    public String getLink_type() {
        return link_type;
    }

    public String getPid() {
        return pid;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
