/*
 * Holds one interval option for the gather page header: its display text, its ID and a default
 * marker, with plain accessors.
 */
package com.zalrimex.page.shopping_cart.gather;

import com.zalrimex.page.base.ConfuseBean;

/**
 * 凑单页头部数据的区间项数据
 *
 */
public class BeanIntervaItem extends ConfuseBean {
	private String interval_text;	//区间文字描述
	private String interval_id;	//区间ID
	private int is_default;	//是否默认，1是
	
	public String getInterval_text() {
		return interval_text;
	}
	public void setInterval_text(String interval_text) {
		this.interval_text = interval_text;
	}
	public String getInterval_id() {
		return interval_id;
	}
	public void setInterval_id(String interval_id) {
		this.interval_id = interval_id;
	}
	/**
	 * IntervalAdapter draws the item green only when this returns exactly 1; any other value draws
	 * it gray.
	 */
	public int getIs_default() {
		return is_default;
	}
	public void setIs_default(int is_default) {
		this.is_default = is_default;
	}
	
}
