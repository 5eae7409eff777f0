/*
 * Holds a flag string and a list of CookBookCategoryDataBean entries.
 */
package com.zalrimex.bean;

import java.util.List;

public class CookBookListBean {

    private String flag;

    /**
     * This field has no access modifier, so code in the same package can read or replace it
     * without going through the accessors.
     */
    List<CookBookCategoryDataBean> list;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<CookBookCategoryDataBean> getList() {
        return list;
    }

    public void setList(List<CookBookCategoryDataBean> list) {
        this.list = list;
    }

}
