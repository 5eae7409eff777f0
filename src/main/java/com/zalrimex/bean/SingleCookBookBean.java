/*
 * Holds a cookbook entry's id, display name, category, timestamps, admin and weight as strings,
 * plus a list of SingleCookBookImgListBean entries. It shares cookbook_id, display_name,
 * cookbook_category, admin and the two time fields with RecipesBean, with the same String types,
 * but adds weight and img_list.
 */
package com.zalrimex.bean;

import java.util.List;

public class SingleCookBookBean {
	private String cookbook_id;
	private String display_name;
	private String cookbook_category;
	private String creation_time;
	private String modification_time;
	private String admin;
	/**
	 * weight is a string, so sorting by it needs parsing; in text order "10" comes before "9".
	 */
	private String weight;
	/**
	 * img_list stays null until set, and the getter returns the stored list itself.
	 */
	private List<SingleCookBookImgListBean> img_list;

	public String getCookbook_id() {
		return cookbook_id;
	}

	public void setCookbook_id(String cookbook_id) {
		this.cookbook_id = cookbook_id;
	}

	public String getDisplay_name() {
		return display_name;
	}

	public void setDisplay_name(String display_name) {
		this.display_name = display_name;
	}

	public String getCookbook_category() {
		return cookbook_category;
	}

	public void setCookbook_category(String cookbook_category) {
		this.cookbook_category = cookbook_category;
	}

	public String getCreation_time() {
		return creation_time;
	}

	public void setCreation_time(String creation_time) {
		this.creation_time = creation_time;
	}

	public String getModification_time() {
		return modification_time;
	}

	public void setModification_time(String modification_time) {
		this.modification_time = modification_time;
	}

	public String getAdmin() {
		return admin;
	}

	public void setAdmin(String admin) {
		this.admin = admin;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public List<SingleCookBookImgListBean> getImg_list() {
		return img_list;
	}

	public void setImg_list(List<SingleCookBookImgListBean> img_list) {
		this.img_list = img_list;
	}

}
