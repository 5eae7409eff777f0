/*
 * Adds a balance string, with a getter only, to whatever BaseBean provides.
 */
package com.zalrimex.bean;

public class MyTotalBanlaceBean extends BaseBean {
    private String balance;

    public String getBalance() {
        return balance;
    }
}
