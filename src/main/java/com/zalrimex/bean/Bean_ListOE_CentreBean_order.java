/*
 * Holds name, num, url and a state int. State can only be written, and name, num and url can only
 * be read.
 */
package com.zalrimex.bean;

public class Bean_ListOE_CentreBean_order {
    private String name;
    private int num;
    private String url;
    private int state;

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getUrl() {
        return url;
    }

    public void setState(int state) {
        this.state = state;
    }
}
