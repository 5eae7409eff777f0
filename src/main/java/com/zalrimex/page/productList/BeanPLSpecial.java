/*
 * Row bean for the specials block, carrying the actlist entries from the header response; its
 * state is 3.
 */
package com.zalrimex.page.productList;

import com.zalrimex.page.base.BaseBean;

import java.util.List;

public class BeanPLSpecial extends BaseBean {
	private int state=SPECIAL_STATE;
    public static final int SPECIAL_STATE=3;
	private List<BeanOLDataActlist> specialList;

	public List<BeanOLDataActlist> getSpecialList() {
		return specialList;
	}

	public void setSpecialList(List<BeanOLDataActlist> pSpecialList) {
		specialList = pSpecialList;
	}

    public int getState() {
        return state;
    }
}
