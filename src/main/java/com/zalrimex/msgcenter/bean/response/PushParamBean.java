/*
 * Holds the targets a redirect or push needs: a product id, site id and name, a URL, an order id
 * and an int parent-order marker. Each field has both a getter and a setter, so an instance can be
 * built by hand as well as filled from data.
 */
package com.zalrimex.msgcenter.bean.response;

public class PushParamBean {
    private String product_id;
    private String site_id;
    /**
     * The capital N is part of the name, and the accessors match it as getSite_Name and
     * setSite_Name.
     */
    private String site_Name;
    private String url;
    private String order_id;
    /**
     * An int rather than a boolean; no value is checked here, and it reads 0 until it is set.
     */
    private int is_parent_order;

    public String getProduct_id() {
        return product_id;
    }

    public String getSite_id() {
        return site_id;
    }

    public String getSite_Name() {
        return site_Name;
    }

    public String getUrl() {
        return url;
    }

    public String getOrder_id() {
        return order_id;
    }

    public int getIs_parent_order() {
        return is_parent_order;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public void setSite_Name(String site_Name) {
        this.site_Name = site_Name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setIs_parent_order(int is_parent_order) {
        this.is_parent_order = is_parent_order;
    }
}
