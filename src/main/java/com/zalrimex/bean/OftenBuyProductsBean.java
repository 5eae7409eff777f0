/*
 * Holds the often_buy_list array of a reply as a list of OftenBuyProductBean; the getter returns
 * the stored list itself, which is null until set.
 */
package com.zalrimex.bean;

import java.util.List;

public class OftenBuyProductsBean{

    /**
     * often_buy_list : []
     */

    private List<OftenBuyProductBean> often_buy_list;

    public List<OftenBuyProductBean> getOften_buy_list() {
        return often_buy_list;
    }

    public void setOften_buy_list(List<OftenBuyProductBean> often_buy_list) {
        this.often_buy_list = often_buy_list;
    }
}
