/*
 * Describes one cookbook entry: its ids, category, difficulty, chef, titles, description, one
 * seasoning name and dose, and a cover URL. Every field is a string with a plain getter and
 * setter, so nothing checks format and any field never set is null.
 */
package com.zalrimex.bean;

public class CookBookDetailBean {

	private String cookbook_id;// 菜谱ID
	private String cookbook_category;// 菜谱分类
	/**
	 * level is kept as text, so comparing difficulty needs a parse or a string match, and it is
	 * null when unset.
	 */
	private String level;// 难度等级
	private String food_category;// 分类
	private String chef_name;// 厨师名称
	private String display_name;// 标题名称
	private String subname;// 二级标题名称
	private String description;// 描述
	/**
	 * ccookbook_id is a separate field from cookbook_id with its own accessors. Setting one leaves
	 * the other unchanged, so code must pick the right pair.
	 */
	private String ccookbook_id;// 菜谱分类
	private String recommend_id;// 推荐详情ID

	/**
	 * Seasoning name and dose are single strings, not lists, so one instance carries exactly one
	 * name and one dose value.
	 */
	private String seasoning_name;// 材料名称
	private String seasoning_dose;// 材料分量
	private String url;// 封面地址

	public String getCookbook_id() {
		return cookbook_id;
	}

	public void setCookbook_id(String cookbook_id) {
		this.cookbook_id = cookbook_id;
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

	public String getDisplay_name() {
		return display_name;
	}

	public void setDisplay_name(String display_name) {
		this.display_name = display_name;
	}

	public String getSubname() {
		return subname;
	}

	public void setSubname(String subname) {
		this.subname = subname;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCcookbook_id() {
		return ccookbook_id;
	}

	public void setCcookbook_id(String ccookbook_id) {
		this.ccookbook_id = ccookbook_id;
	}

	public String getRecommend_id() {
		return recommend_id;
	}

	public void setRecommend_id(String recommend_id) {
		this.recommend_id = recommend_id;
	}

	public String getSeasoning_name() {
		return seasoning_name;
	}

	public void setSeasoning_name(String seasoning_name) {
		this.seasoning_name = seasoning_name;
	}

	public String getSeasoning_dose() {
		return seasoning_dose;
	}

	public void setSeasoning_dose(String seasoning_dose) {
		this.seasoning_dose = seasoning_dose;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
