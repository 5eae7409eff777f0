/*
 * Holds the text and link data for a promotion heading in the shopping cart. Each field is stored
 * and returned unchanged through a getter and setter pair, and no setter checks its input, so any
 * string may be null. BeanSC_promotion extends this class to attach the products under the
 * heading.
 */
package com.zalrimex.page.shopping_cart;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.page.base.ConfuseBean;

public class BeanSC_title_promotion extends ConfuseBean {
    private String link_title;
    private String promotion_title;
    private String promotion_tag;
    private String link_type;

    private String link_url;
    /**
     * Defaults to 0 until setStatus is called, and it is separate from the value getState reports.
     */
    private int status;
    private String pid;
    private String bigData;

    public BeanSC_title_promotion() {
        // reference to the hotfix Hack class
        Class<Hack> c = Hack.class;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPromotion_tag() {
        return promotion_tag;
    }

    public void setPromotion_tag(String promotion_tag) {
        this.promotion_tag = promotion_tag;
    }

    public String getPromotion_title() {
        return promotion_title;
    }

    public void setPromotion_title(String promotion_title) {
        this.promotion_title = promotion_title;
    }

    public String getLink_title() {
        return link_title;
    }

    public void setLink_title(String link_title) {
        this.link_title = link_title;
    }

    public String getLink_type() {
        return link_type;
    }

    public void setLink_type(String link_type) {
        this.link_type = link_type;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }


    /**
     * Returns the constant 4 for every instance without reading any field, so setStatus never
     * changes this value.
     */
    public int getState() {
        return 4;
    }


    public String getBigData() {
        return bigData;
    }

    public void setBigData(String bigData) {
        this.bigData = bigData;
    }
}
