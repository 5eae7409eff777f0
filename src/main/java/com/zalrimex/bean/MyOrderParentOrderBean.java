/*
 * Wraps a parent-order reply as a string flag plus an info object of type
 * MyOrderParentOrderDetailBean; both read null until set.
 */
package com.zalrimex.bean;

public class MyOrderParentOrderBean {
    /**
     * flag : 0
     * info :
     */

    private String flag;
    private MyOrderParentOrderDetailBean info;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public MyOrderParentOrderDetailBean getInfo() {
        return info;
    }

    public void setInfo(MyOrderParentOrderDetailBean info) {
        this.info = info;
    }
}
