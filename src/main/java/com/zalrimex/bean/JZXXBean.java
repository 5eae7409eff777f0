/*
 * Carries an int flag and a list of JZXXDetailBean entries, each with a plain getter and setter
 * and no checks.
 */
package com.zalrimex.bean;

import java.util.List;

public class JZXXBean {
	private int flag;
	private List<JZXXDetailBean> list;

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public List<JZXXDetailBean> getList() {
		return list;
	}

	public void setList(List<JZXXDetailBean> list) {
		this.list = list;
	}

}
