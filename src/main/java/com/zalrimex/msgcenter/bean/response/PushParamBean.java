package com.zalrimex.msgcenter.bean.response;

public class PushParamBean {
    private String product_id;
    private String site_id;
    private String site_Name;
    private String url;
    private String order_id;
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
}
