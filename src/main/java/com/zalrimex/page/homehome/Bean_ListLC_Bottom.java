/*
 * Wraps a single Bean_ListLCDetail together with its BasicBean and an integer state. It is built
 * either empty, leaving both references null and state 0, or in one step through the
 * three-argument constructor.
 */
package com.zalrimex.page.homehome;

import com.zalrimex.bean.BasicBean;
import com.zalrimex.page.base.BaseBean;
import com.zalrimex.page.homehome.bean.Bean_ListLCDetail;

/**
 * 商品列表的底部item的实体类,只有一个数据的
 */
public class Bean_ListLC_Bottom extends BaseBean {
	private int state;
	private Bean_ListLCDetail LC_Detail;
	private BasicBean basic;

	public Bean_ListLC_Bottom() {
	}

	/**
	 * Arguments are stored as given, so the detail and basic objects are shared with the caller
	 * rather than copied.
	 */
	public Bean_ListLC_Bottom(Bean_ListLCDetail lC_Detail, BasicBean basic,
                              int state) {
		super();
		LC_Detail = lC_Detail;
		this.basic = basic;
		this.state = state;
	}

	public Bean_ListLCDetail getLC_Detail() {
		return LC_Detail;
	}

	public void setLC_Detail(Bean_ListLCDetail lC_Detail) {
		LC_Detail = lC_Detail;
	}

	public BasicBean getBasic() {
		return basic;
	}

	public void setBasic(BasicBean basic) {
		this.basic = basic;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

}
