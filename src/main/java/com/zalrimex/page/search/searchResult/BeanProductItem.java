/*
 * Row bean that holds two products side by side, a left one and a right one, each of which may be
 * left unset.
 */
package com.zalrimex.page.search.searchResult;

import com.zalrimex.page.search.BeanBase;

public class BeanProductItem extends BeanBase{
    private BeanProduct produstLeft;
    private BeanProduct produstRight;

    public BeanProduct getProdustLeft() {
        return produstLeft;
    }

    public void setProdustLeft(BeanProduct produstLeft) {
        this.produstLeft = produstLeft;
    }

    public BeanProduct getProdustRight() {
        return produstRight;
    }

    public void setProdustRight(BeanProduct produstRight) {
        this.produstRight = produstRight;
    }

    /**
     * Always reports type 6 for product rows, whatever the inherited setter stored.
     */
    public int getType(){
        return BeanBase.BEAN_TYPE_LIST_PRODUCT;
    }
}
