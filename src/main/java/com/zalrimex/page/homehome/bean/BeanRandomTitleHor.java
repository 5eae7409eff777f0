/*
 * Data for one titled horizontal block: a title, a subtitle and a product list, plus views
 * attached at run time through setView_list.
 */
package com.zalrimex.page.homehome.bean;

import android.view.View;
import com.zalrimex.page.base.ConfuseBean;
import com.zalrimex.page.search.searchResult.BeanProduct;
import java.util.List;

public class BeanRandomTitleHor extends ConfuseBean {
    private String title;
    private String sub_title;
    private List<BeanProduct> product_list;
    /**
     * transient keeps these views out of serialization and default Gson mapping; the list is null
     * until it is set.
     */
    private transient List<View> view_list;

    public String getTitle() {
        return title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public List<BeanProduct> getProduct_list() {
        return product_list;
    }

    public List<View> getView_list() {
        return view_list;
    }

    public void setView_list(List<View> view_list) {
        this.view_list = view_list;
    }
}
