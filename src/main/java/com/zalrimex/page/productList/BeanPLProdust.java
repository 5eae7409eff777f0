/*
 * One list row holding up to two products side by side, which appendProducts fills from
 * consecutive results. Its state is 5.
 */
package com.zalrimex.page.productList;

import com.zalrimex.bean.SearchResultDetailBean;
import com.zalrimex.page.base.BaseBean;

public class BeanPLProdust extends BaseBean {
	private int state=PRODUCT_STATE;
    public static final int PRODUCT_STATE=5;
	private SearchResultDetailBean produstLeft;
	/**
	 * Stays null on the final row of an odd-sized page.
	 */
	private SearchResultDetailBean produstRight;

	public SearchResultDetailBean getProdustLeft() {
		return produstLeft;
	}

	public void setProdustLeft(SearchResultDetailBean pProdustLeft) {
		produstLeft = pProdustLeft;
	}

	public SearchResultDetailBean getProdustRight() {
		return produstRight;
	}

	public void setProdustRight(SearchResultDetailBean pProdustRight) {
		produstRight = pProdustRight;
	}

    public int getState() {
        return state;
    }
}
