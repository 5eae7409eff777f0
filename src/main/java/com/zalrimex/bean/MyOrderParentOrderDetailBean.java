/*
 * Extends the order id and invoice fields of OrderInfoBaseBean with a list of
 * MyOrderChildOrderListBean child orders.
 */
package com.zalrimex.bean;

import java.util.List;

public class MyOrderParentOrderDetailBean extends OrderInfoBaseBean {
    private List<MyOrderChildOrderListBean> childList;

    public List<MyOrderChildOrderListBean> getChildList() {
        return childList;
    }
}
