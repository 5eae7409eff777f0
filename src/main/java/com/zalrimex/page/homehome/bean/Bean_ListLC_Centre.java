/*
 * Pairs two Bean_ListLCDetail entries, LC_Detail_0 and LC_Detail_1, with an int state.
 */
package com.zalrimex.page.homehome.bean;

import com.zalrimex.page.base.ConfuseBean;

public class Bean_ListLC_Centre extends ConfuseBean {
    private Bean_ListLCDetail LC_Detail_0;
    private Bean_ListLCDetail LC_Detail_1;

    private int state;

    public Bean_ListLC_Centre() {
    }

    /**
     * Both details are stored as given, so either may be null and readers must check; the
     * no-argument form leaves both null and state 0 until the setters run.
     */
    public Bean_ListLC_Centre(Bean_ListLCDetail LC_Detail_0
            , Bean_ListLCDetail LC_Detail_1, int state) {
        this.LC_Detail_0 = LC_Detail_0;
        this.LC_Detail_1 = LC_Detail_1;
        this.state = state;
    }


    public Bean_ListLCDetail getLC_Detail_0() {
        return LC_Detail_0;
    }

    public void setLC_Detail_0(Bean_ListLCDetail LC_Detail_0) {
        this.LC_Detail_0 = LC_Detail_0;
    }

    public Bean_ListLCDetail getLC_Detail_1() {
        return LC_Detail_1;
    }

    public void setLC_Detail_1(Bean_ListLCDetail LC_Detail_1) {
        this.LC_Detail_1 = LC_Detail_1;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
