/*
 * Wraps a list of DanPinCommentBean in a package-private field that reads null until set.
 */
package com.zalrimex.bean;

import java.util.List;

public class ReviewBean {

    List<DanPinCommentBean> list;

    public List<DanPinCommentBean> getList() {
        return list;
    }

    public void setList(List<DanPinCommentBean> list) {
        this.list = list;
    }
}
