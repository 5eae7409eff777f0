/*
 * Holds a flag string and an image url string, each exposed by a getter.
 */
package com.zalrimex.bean;

public class MsgBean {
    private String flag;
    private String image_url;

    public String getFlag() {
        return flag;
    }

    public String getImage_url() {
        return image_url;
    }
}
