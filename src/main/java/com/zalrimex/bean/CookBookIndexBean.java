/*
 * Gathers the cookbook home data: a flag string, a list of CookBookPicPagerBean focus items, a
 * CookBookCategoryBean and a ChefBean. Each accessor reads or writes its field directly, so nested
 * objects are shared by reference, not copied, and are null until set.
 */
package com.zalrimex.bean;

import java.util.List;

public class CookBookIndexBean {

	private String flag;
	private List<CookBookPicPagerBean> list_focus;
	private CookBookCategoryBean category;
	private ChefBean chef;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public List<CookBookPicPagerBean> getList_focus() {
		return list_focus;
	}

	public void setList_focus(List<CookBookPicPagerBean> list_focus) {
		this.list_focus = list_focus;
	}

	public CookBookCategoryBean getCategory() {
		return category;
	}

	public void setCategory(CookBookCategoryBean category) {
		this.category = category;
	}

	public ChefBean getChef() {
		return chef;
	}

	public void setChef(ChefBean chef) {
		this.chef = chef;
	}

}
