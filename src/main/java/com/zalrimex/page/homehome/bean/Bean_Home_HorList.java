/*
 * A titled horizontal list: a title, subtitle, a link for more, and its Bean_Home_recommend
 * products, all read-only.
 */
package com.zalrimex.page.homehome.bean;

import com.zalrimex.page.base.ConfuseBean;
import java.util.List;

public class Bean_Home_HorList extends ConfuseBean {
    private String title;
    private String sub_title;
    private String more_link;
    private List<Bean_Home_recommend> product_list;

    public String getTitle() {
        return title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getMore_link() {
        return more_link;
    }

    public List<Bean_Home_recommend> getProduct_list() {
        return product_list;
    }
}
