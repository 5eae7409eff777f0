/*
 * Holds a title, an image url and a link url as getter-only strings.
 */
package com.zalrimex.bean;

public class SingleProductCookBookBean {
    private String title;
    private String image_url;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getUrl() {
        return url;
    }
}
