/*
 * Base for the search list beans: it holds an int row type that subclasses set through the
 * protected setter, and constants 1 to 6 name the kinds of row.
 */
package com.zalrimex.page.search;

import com.zalrimex.page.base.ConfuseBean;

public class BeanBase extends ConfuseBean {
    public static final int BEAN_TYPE_LIST_LATELY = 1;
    public static final int BEAN_TYPE_LIST_HOT = 2;
    public static final int BEAN_TYPE_LIST_SPECIAL = 3;
    public static final int BEAN_TYPE_HINT = 4;
    public static final int BEAN_TYPE_HINT_TITLE = 5;
    public static final int BEAN_TYPE_LIST_PRODUCT = 6;

    private int type;

    public int getType() {
        return type;
    }

    protected void setType(int type) {
        this.type = type;
    }

}
