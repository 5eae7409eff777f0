/*
 * Holds one float balance, read-only, which is 0.0 when never set.
 */
package com.zalrimex.bean;

public class BalanceBean {
    private float balance;

    public float getBalance() {
        return balance;
    }
}
