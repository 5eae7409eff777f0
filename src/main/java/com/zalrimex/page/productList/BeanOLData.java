/*
 * Read-only holder for a category reply: a top image URL, its anhearturl, and lists of secondlevel
 * and actlist entries. Nothing here sets the fields.
 */
package com.zalrimex.page.productList;

import java.util.List;

public class BeanOLData {
    private String imageurl;
    private String anhearturl;
    private List<BeanOLDataSecondlevel> secondlevel;
    private List<BeanOLDataActlist> actlist;

    public String getImageurl() {
        return imageurl;
    }

    public String getAnhearturl() {
        return anhearturl;
    }

    public List<BeanOLDataSecondlevel> getSecondlevel() {
        return secondlevel;
    }

    public List<BeanOLDataActlist> getActlist() {
        return actlist;
    }
}
