/*
 * Holds a titled list of collected cookbooks as CookBookInfoBean entries, plus a flag string. The
 * setter keeps the caller's list reference, so later changes to that list show through
 * getCookbooklist.
 */
package com.zalrimex.bean;

import java.util.List;

public class CookBookCollectBean {

	private String title; // 标题
	private List<CookBookInfoBean> cookbooklist; // 菜谱列表
	private String flag;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<CookBookInfoBean> getCookbooklist() {
		return cookbooklist;
	}

	public void setCookbooklist(List<CookBookInfoBean> cookbooklist) {
		this.cookbooklist = cookbooklist;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

}
