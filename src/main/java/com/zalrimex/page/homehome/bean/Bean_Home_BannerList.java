/*
 * One banner entry with a title, image, link, link type, pid, next-page title and an int is_flot,
 * plus fields set in code: timestamp, index and flag. Instances sort in ascending order of index
 * through compareTo.
 */
package com.zalrimex.page.homehome.bean;

import com.zalrimex.page.base.ConfuseBean;

public class Bean_Home_BannerList extends ConfuseBean implements Comparable<Bean_Home_BannerList> {
    private String title;
    private String image_url;
    private String link;
    private String link_type;
    private String pid;
    private String next_page_title;
    private int is_flot;
    private String timestamp;
    private int index;
    private boolean flag;

    public String getTitle() {
        return title;
    }

    public String getImage_url() {
        return image_url;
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

    public String getNext_page_title() {
        return next_page_title;
    }

    public int getIs_flot() {
        return is_flot;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Integer.compare avoids the overflow that subtracting two indexes could cause; for example,
     * index 2 against 5 gives a negative result, so 2 sorts first. Equal indexes give 0, so their
     * relative order is kept only by a stable sort such as Collections.sort.
     */
    public int compareTo(Bean_Home_BannerList another) {
        return Integer.compare(index, another.index);
    }
}
