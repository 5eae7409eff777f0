/*
 * Pairs a booking date with a product list; both have setters but no getters, so this class offers
 * no way to read them back.
 */
package com.zalrimex.bean;

import java.util.List;

public class OrderListBean {
    private String bookDate;
    private List<ProductListBean> product_list;

    public void setBookDate(String bookDate) {
        this.bookDate = bookDate;
    }

    public void setProduct_list(List<ProductListBean> product_list) {
        this.product_list = product_list;
    }
}
