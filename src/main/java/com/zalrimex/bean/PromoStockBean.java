/*
 * Extends ConfuseBean and implements Serializable to carry promotion and stock flags: a list of
 * sale types, a single saleTypeForStock, string flags is_new, is_presale, is_limit and
 * is_have_gift, and stockNum as text. Every accessor stores or returns its field unchanged.
 */
package com.zalrimex.bean;

import com.zalrimex.page.base.ConfuseBean;

import java.io.Serializable;
import java.util.List;

public class PromoStockBean extends ConfuseBean implements Serializable {
    /**
     * Fixed at 1L; changing it makes streams written with the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * saleType holds several values while saleTypeForStock holds one; Java serialization of this
     * object works only if the list assigned here is itself serializable.
     */
    private List<String> saleType;
    private String saleTypeForStock;

    public List<String> getSaleType() {
        return saleType;
    }

    public void setSaleType(List<String> saleType) {
        this.saleType = saleType;
    }

    public String getSaleTypeForStock() {
        return saleTypeForStock;
    }

    public void setSaleTypeForStock(String saleTypeForStock) {
        this.saleTypeForStock = saleTypeForStock;
    }

    public String getIs_new() {
        return is_new;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    private String is_new;
    private String is_presale;

    public String getIs_presale() {
        return is_presale;
    }

    public void setIs_presale(String is_presale) {
        this.is_presale = is_presale;
    }

    private String is_limit;

    public String getIs_limit() {
        return is_limit;
    }

    public void setIs_limit(String is_limit) {
        this.is_limit = is_limit;
    }

    private String is_have_gift;

    public String getIs_have_gift() {
        return is_have_gift;
    }

    public void setIs_have_gift(String is_have_gift) {
        this.is_have_gift = is_have_gift;
    }

    private String stockNum;

    public String getStockNum() {
        return stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }
}
