/*
 * A list title built in code: the constructor takes a BasicBean title, a string index and an int
 * state, and only the title and index can be read back.
 */
package com.zalrimex.page.homehome.bean;

import com.zalrimex.bean.BasicBean;
import com.zalrimex.page.base.ConfuseBean;

public class Bean_ListLC_Title extends ConfuseBean {
    private BasicBean title;
    private String index;
    private int state;

    public BasicBean getTitle() {
        return title;
    }

    public String getIndex() {
        return index;
    }

    public Bean_ListLC_Title(BasicBean title, String index, int state) {
        this.title = title;
        this.index = index;
        this.state = state;
    }
}
