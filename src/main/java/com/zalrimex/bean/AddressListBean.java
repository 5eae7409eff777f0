/*
 * Pairs a flag string with a list of AddressItemBean; both are read-only here.
 */
package com.zalrimex.bean;

import java.util.List;

public class AddressListBean {
    private String flag;
    private List<AddressItemBean> list;

    public String getFlag() {
        return flag;
    }

    public List<AddressItemBean> getList() {
        return list;
    }
}
