/*
 * Read-only record of one product: its id, names, specifications, url, two prices, a list of type
 * strings and an is_stock marker. Prices and is_stock are kept as Strings, so any parsing,
 * comparison or null check is left to the caller.
 */
package com.zalrimex.bean;

import java.util.List;

public class CollectDetailBean {
    private String product_id;
    private String shortname;
    private String subname;
    private String specifications;
    private String url;
    private String zalrimex_price;
    private String market_price;
    private List<String> type;
    private String is_stock;

    public String getProduct_id() {
        return product_id;
    }

    public String getShortname() {
        return shortname;
    }

    public String getSubname() {
        return subname;
    }

    public String getSpecifications() {
        return specifications;
    }

    public String getUrl() {
        return url;
    }

    public String getZalrimex_price() {
        return zalrimex_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public List<String> getType() {
        return type;
    }

    public String getIs_stock() {
        return is_stock;
    }
}
