/*
 * Carries an int flag and a list of ShanGouDetailBean entries, read and written through plain
 * accessors.
 */
package com.zalrimex.bean;

import java.util.List;

public class ShanGouBean {
	private int flag;
	private List<ShanGouDetailBean> list;

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public List<ShanGouDetailBean> getList() {
		return list;
	}

	public void setList(List<ShanGouDetailBean> list) {
		this.list = list;
	}

}
