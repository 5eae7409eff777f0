/*
 * Holds a flag string and a list of AddressDetailBean regions, read-only and with no checks.
 */
package com.zalrimex.bean;

import java.util.List;

public class AddressBean {
    private String flag;
    private List<AddressDetailBean> list;

    public String getFlag() {
        return flag;
    }

    public List<AddressDetailBean> getList() {
        return list;
    }
}
