/*
 * Pairs a flag string with a list of focus detail beans; the list stays null until set.
 */
package com.zalrimex.bean;

import java.util.List;

public class DayFoodBean {

	private String flag;
	private List<IndexFocusDetailBean> focus_info;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public List<IndexFocusDetailBean> getFocus_info() {
		return focus_info;
	}

	public void setFocus_info(List<IndexFocusDetailBean> focus_info) {
		this.focus_info = focus_info;
	}
}
