/*
 * Immutable pair of an integer order id and a display name, set once through the constructor.
 */
package com.zalrimex.page.productList;

public class BeanOLDataOrder {
    private int order_id;
    private String name;

    public int getOrder_id() {
        return order_id;
    }

    public String getName() {
        return name;
    }

    public BeanOLDataOrder(int order_id, String name) {
        this.order_id = order_id;
        this.name = name;
    }
}
