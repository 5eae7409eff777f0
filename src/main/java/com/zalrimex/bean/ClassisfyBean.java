/*
 * One category entry: category_id, icon_url, an is_square int and a _child list of
 * ClassisfyChildBean sub-entries, all read-only. is_square is 0 when never set.
 */
package com.zalrimex.bean;

import java.util.List;

public class ClassisfyBean {
    private String category_id;
    private String icon_url;
    private int is_square;
    private List<ClassisfyChildBean> _child;

    public String getCategory_id() {
        return category_id;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public int getIs_square() {
        return is_square;
    }

    public List<ClassisfyChildBean> get_child() {
        return _child;
    }
}
