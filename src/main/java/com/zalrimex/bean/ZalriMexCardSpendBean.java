/*
 * Wraps a list of ZalriMexCardSpendDetailBean entries behind a getter with no setter.
 */
package com.zalrimex.bean;

import java.util.List;

public class ZalriMexCardSpendBean {
    private List<ZalriMexCardSpendDetailBean> list;

    public List<ZalriMexCardSpendDetailBean> getList() {
        return list;
    }
}
