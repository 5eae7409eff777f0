/*
 * Wraps a list of GiftCardDetailBean entries behind a getter with no setter.
 */
package com.zalrimex.bean;

import java.util.List;

public class GiftCardBean {
    private List<GiftCardDetailBean> list;

    public List<GiftCardDetailBean> getList() {
        return list;
    }
}
