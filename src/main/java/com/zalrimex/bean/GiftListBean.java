/*
 * Serializable pair of a name and a sku count; skuNum is a string here, unlike the int skuNum in
 * OrderDetailListBean.
 */
package com.zalrimex.bean;

import java.io.Serializable;

public class GiftListBean implements Serializable {
    private String name;
    private String skuNum;

    public String getName() {
        return name;
    }

    public String getSkuNum() {
        return skuNum;
    }
}
