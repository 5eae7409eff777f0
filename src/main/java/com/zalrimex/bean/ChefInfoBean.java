/*
 * Read-only holder of four strings: name, pic_url, summary and url, with no setters or checks.
 */
package com.zalrimex.bean;

public class ChefInfoBean {
    private String name;
    private String pic_url;
    private String summary;
    private String url;

    public String getName() {
        return name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }
}
