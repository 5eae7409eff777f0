/*
 * One recommended product: pid, title, description, URL, specification, two prices as strings,
 * promotion types, a stock marker, a gift name and an int lastFlag. Only url and lastFlag can be
 * changed after the data is read.
 */
package com.zalrimex.page.homehome.bean;

import com.zalrimex.page.base.ConfuseBean;
import java.util.List;

public class Bean_Home_recommend extends ConfuseBean {
    private String pid;
    private String title;
    private String des;
    private String url;
    private String specifications;
    /**
     * Prices are strings, so any arithmetic on them needs parsing first.
     */
    private String zalrimex_price;
    private String market_price;
    /**
     * The list is null until it is filled, so iterating it needs a null check.
     */
    private List<String> promo_type;
    private String is_stock;
    private String gift_name;
    /**
     * An int marker with a setter, so code can set it after loading; it reads 0 until then.
     */
    private int lastFlag;

    public String getPid() {
        return pid;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSpecifications() {
        return specifications;
    }

    public String getZalrimex_price() {
        return zalrimex_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public List<String> getPromo_type() {
        return promo_type;
    }

    public String getIs_stock() {
        return is_stock;
    }

    public String getGift_name() {
        return gift_name;
    }

    public int getLastFlag() {
        return lastFlag;
    }

    public void setLastFlag(int lastFlag) {
        this.lastFlag = lastFlag;
    }
}
