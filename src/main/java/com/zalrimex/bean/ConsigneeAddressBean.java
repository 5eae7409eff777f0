/*
 * Wraps an ArrayList of ConsigneeAddressDetailBean addresses under addrs_list, read-only.
 */
package com.zalrimex.bean;

import java.util.ArrayList;

public class ConsigneeAddressBean {
    private ArrayList<ConsigneeAddressDetailBean> addrs_list;

    public ArrayList<ConsigneeAddressDetailBean> getAddrs_list() {
        return addrs_list;
    }
}
