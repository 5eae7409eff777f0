/*
 * Wraps a product_list of SearchResultDetailBean entries behind a getter with no setter.
 */
package com.zalrimex.bean;

import java.util.List;

public class SearchResultBean {
    private List<SearchResultDetailBean> product_list;

    public List<SearchResultDetailBean> getProduct_list() {
        return product_list;
    }
}
