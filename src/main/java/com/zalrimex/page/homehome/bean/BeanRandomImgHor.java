/*
 * Data for one horizontal image block: a product id, an image URL, a link and a product list. It
 * also holds a list of views that is attached at run time rather than read from data.
 */
package com.zalrimex.page.homehome.bean;

import android.view.View;
import com.zalrimex.page.base.ConfuseBean;
import com.zalrimex.page.search.searchResult.BeanProduct;
import java.util.List;

public class BeanRandomImgHor extends ConfuseBean {
    private String product_id;
    private String image_url;
    private String link;
    private List<BeanProduct> product_list;
    /**
     * transient keeps the views out of Java serialization and, by default, out of Gson mapping, so
     * they come only from setView_list.
     */
    private transient List<View> view_list;

    public String getProduct_id() {
        return product_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getLink() {
        return link;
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
