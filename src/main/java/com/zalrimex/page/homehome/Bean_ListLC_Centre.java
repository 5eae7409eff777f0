/*
 * Pairs two Bean_ListLCDetail entries with an integer state, so one row can carry two details. The
 * three-argument constructor fills every field at once, while the empty one leaves both details
 * null and state 0.
 */
package com.zalrimex.page.homehome;

import com.zalrimex.page.base.BaseBean;
import com.zalrimex.page.homehome.bean.Bean_ListLCDetail;

/**
 * 主页楼层条目的实体类，包含了两个bean实体类
 */
public class Bean_ListLC_Centre extends BaseBean {
	private int state;
	private Bean_ListLCDetail LC_Detail_0;
	private Bean_ListLCDetail LC_Detail_1;

	public Bean_ListLC_Centre() {
	}

	/**
	 * Argument order matters: the first detail goes to LC_Detail_0 and the second to LC_Detail_1,
	 * and their getters return them unchanged.
	 */
	public Bean_ListLC_Centre(Bean_ListLCDetail lC_Detail_0,
                              Bean_ListLCDetail lC_Detail_1, int state) {
		super();
		LC_Detail_0 = lC_Detail_0;
		LC_Detail_1 = lC_Detail_1;
		this.state = state;
	}

	public Bean_ListLCDetail getLC_Detail_0() {
		return LC_Detail_0;
	}

	public void setLC_Detail_0(Bean_ListLCDetail lC_Detail_0) {
		LC_Detail_0 = lC_Detail_0;
	}

	public Bean_ListLCDetail getLC_Detail_1() {
		return LC_Detail_1;
	}

	public void setLC_Detail_1(Bean_ListLCDetail lC_Detail_1) {
		LC_Detail_1 = lC_Detail_1;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

}
