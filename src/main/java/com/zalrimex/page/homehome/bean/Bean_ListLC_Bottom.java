/*
 * Pairs one Bean_ListLCDetail with a BasicBean and an int state, filled either all at once by the
 * three-argument constructor or field by field through the setters.
 */
package com.zalrimex.page.homehome.bean;

import com.zalrimex.bean.BasicBean;
import com.zalrimex.page.base.ConfuseBean;

public class Bean_ListLC_Bottom extends ConfuseBean {
    private BasicBean basic;
    private Bean_ListLCDetail LC_Detail;

    private int state;

    public Bean_ListLC_Bottom() {
    }

    /**
     * Arguments come as detail, then basic, then state, unlike the field order; the references are
     * stored as given.
     */
    public Bean_ListLC_Bottom(Bean_ListLCDetail LC_Detail, BasicBean basic, int state) {
        this.LC_Detail = LC_Detail;
        this.basic = basic;
        this.state = state;
    }


    public Bean_ListLCDetail getLC_Detail() {
        return LC_Detail;
    }

    public void setLC_Detail(Bean_ListLCDetail LC_Detail) {
        this.LC_Detail = LC_Detail;
    }

    public BasicBean getBasic() {
        return basic;
    }

    public void setBasic(BasicBean basic) {
        this.basic = basic;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
