/*
 * Holds an index and a state; both only have setters, so nothing in this class reads them back.
 */
package com.zalrimex.page.shopping_cart;

import com.zalrimex.page.base.ConfuseBean;

public class BeanSC_title extends ConfuseBean {
    private int index;
    private int state;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setState(int state) {
        this.state = state;
    }
}
