/*
 * Describes one shopping entry: product id, short name, specifications, image url and price as
 * strings, plus sku count, stock count and a state as ints.
 */
package com.zalrimex.bean;

public class ListOE_CentreBean_shopping {
    private String product_id;
    private String shortname;
    private String specifications;
    private String url;
    private String price;
    /**
     * sku_num and stockNum are ints and read 0 when never filled, while price stays a string and
     * needs parsing.
     */
    private int sku_num;
    private int stockNum;
    /**
     * state has a setter but no getter, so it can be changed but not read back through this class.
     */
    private int state;

    public String getProduct_id() {
        return product_id;
    }

    public String getShortname() {
        return shortname;
    }

    public String getSpecifications() {
        return specifications;
    }

    public String getUrl() {
        return url;
    }

    public String getPrice() {
        return price;
    }

    public int getSku_num() {
        return sku_num;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setState(int state) {
        this.state = state;
    }
}
