/*
 * Wraps a list of ShareFundDetailBean entries behind a getter with no setter.
 */
package com.zalrimex.bean;

import java.util.List;

public class ShareFundBean {
    private List<ShareFundDetailBean> list;

    public List<ShareFundDetailBean> getList() {
        return list;
    }
}
