/*
 * Pairs an int flag with a list of IndexFocusDetailBean items; the flag is 0 and the list null
 * until they are set.
 */
package com.zalrimex.bean;

import java.util.List;

public class IndexFocusBean {
	private int flag;
	private List<IndexFocusDetailBean> list;
	
	public int getFlag() {
		return flag;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public List<IndexFocusDetailBean> getList() {
		return list;
	}
	public void setList(List<IndexFocusDetailBean> list) {
		this.list = list;
	}
	
}
