/*
 * Holds a quality item's name, tag icon, link, int certification type and a list of image urls,
 * all getter-only.
 */
package com.zalrimex.bean;

import java.util.List;

public class ProductQualityBean {
    private String name;
    private String tag_icon;
    private String link;
    /**
     * certificationType reads 0 when missing; the class names no values.
     */
    private int certificationType;
    private List<String> img_list;

    public String getName() {
        return name;
    }

    public String getTag_icon() {
        return tag_icon;
    }

    public String getLink() {
        return link;
    }

    public int getCertificationType() {
        return certificationType;
    }

    public List<String> getImg_list() {
        return img_list;
    }
}
