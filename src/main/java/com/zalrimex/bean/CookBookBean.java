/*
 * Holds one page of a cookbook listing: the filter and paging values (page, cookbook category,
 * level, food category, chef name, page size), the cover size, and the list of CookBookDetailBean
 * results. All fields, the numeric ones included, are strings read and written through plain
 * accessors. Callers therefore parse them and handle null.
 */
package com.zalrimex.bean;

import java.util.List;

public class CookBookBean {

	private String page;// 页数
	private String cookbook_category;// 菜谱分类
	private String level;// 难度
	private String food_category;// 分类
	private String chef_name;// 厨师名称
	private String pagesize;// 分页大小
	/**
	 * pic_width and pic_height hold the cover size as text, so a layout that needs pixels must
	 * parse them, for example "300" to 300, and guard against null.
	 */
	private String pic_width;// 封面宽度
	private String pic_height;// 封面高度
	private List<CookBookDetailBean> cookbooklist;

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getCookbook_category() {
		return cookbook_category;
	}

	public void setCookbook_category(String cookbook_category) {
		this.cookbook_category = cookbook_category;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getFood_category() {
		return food_category;
	}

	public void setFood_category(String food_category) {
		this.food_category = food_category;
	}

	public String getChef_name() {
		return chef_name;
	}

	public void setChef_name(String chef_name) {
		this.chef_name = chef_name;
	}

	public String getPagesize() {
		return pagesize;
	}

	public void setPagesize(String pagesize) {
		this.pagesize = pagesize;
	}

	public String getPic_width() {
		return pic_width;
	}

	public void setPic_width(String pic_width) {
		this.pic_width = pic_width;
	}

	public String getPic_height() {
		return pic_height;
	}

	public void setPic_height(String pic_height) {
		this.pic_height = pic_height;
	}

	public List<CookBookDetailBean> getCookbooklist() {
		return cookbooklist;
	}

	public void setCookbooklist(List<CookBookDetailBean> cookbooklist) {
		this.cookbooklist = cookbooklist;
	}

}
