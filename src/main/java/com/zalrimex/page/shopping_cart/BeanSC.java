/*
 * Pairs an untyped item with an int state, both set in the constructor; callers must cast
 * getObject to whatever type was stored.
 */
package com.zalrimex.page.shopping_cart;

import com.zalrimex.page.base.ConfuseBean;

public class BeanSC extends ConfuseBean {
    private Object object;
    private int state;

    public Object getObject() {
        return object;
    }

    public int getState() {
        return state;
    }

    public BeanSC(Object object, int state) {
        this.object = object;
        this.state = state;
    }
}
