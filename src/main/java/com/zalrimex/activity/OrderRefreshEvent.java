/*
 * An event object holding one int type code, set at construction.
 */
package com.zalrimex.activity;

public class OrderRefreshEvent {
    private int type;

    public OrderRefreshEvent(int type) {
        this.type = type;
    }
}
