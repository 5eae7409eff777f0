/*
 * Search result payload: a result flag kept as a string and the list of products. The accessors
 * hand back the stored references directly without copying them.
 */
package com.zalrimex.page.search.searchResult;

import com.zalrimex.page.base.ConfuseBean;

import java.util.List;

public class BeanSearchResult extends ConfuseBean {
    private String is_have_result;
    private List<BeanProduct> product_list;

    public String getIs_have_result() {
        return is_have_result;
    }

    public void setIs_have_result(String is_have_result) {
        this.is_have_result = is_have_result;
    }

    public List<BeanProduct> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<BeanProduct> product_list) {
        this.product_list = product_list;
    }
}
