/*
 * Holds the fields of one cookbook entry as strings: identity and naming, chef details, cooking
 * attributes such as level, method, times and servings, seasoning data, and admin, recommendation
 * and timestamp fields. Every field is a String, including times, counts and ids, so any numeric
 * or date handling is left to callers. Each field has a matching getter and setter that stores and
 * returns the value unchanged, with no validation and no default beyond null.
 */
package com.zalrimex.bean;

public class RecipesBean {
	/**
	 * The id is kept as a string, and the same field name appears in SingleCookBookBean.
	 */
	private String cookbook_id;
	private String display_name;
	private String cookbook_category;
	private String description;
	private String chef_name;
	private String chef_info;
	private String chef_pic;
	private String health_tag;
	private String level;
	private String cook_method;
	private String food_category;
	/**
	 * Times and person count are strings, so comparing or summing them needs parsing first, and an
	 * empty or null value passes through as is.
	 */
	private String prepare_time;
	private String cook_time;
	private String person_num;
	private String nutrient;
	private String cook_technical;
	/**
	 * seasoning_name and seasoning_dose are separate strings; nothing in this class ties a name to
	 * its dose, so any pairing is up to the code that reads them.
	 */
	private String seasoning_name;
	private String seasoning_dose;
	private String cook_detail;
	private String admin;
	private String recommend_id;
	/**
	 * Creation and modification times are plain strings, so any ordering of them compares text
	 * rather than a date type.
	 */
	private String creation_time;
	private String modification_time;

	/**
	 * Each getter returns the stored reference, or null if its setter was never called.
	 */
	public String getCookbook_id() {
		return cookbook_id;
	}

	/**
	 * Setters accept null and empty strings alike.
	 */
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getChef_name() {
		return chef_name;
	}

	public void setChef_name(String chef_name) {
		this.chef_name = chef_name;
	}

	public String getChef_info() {
		return chef_info;
	}

	public void setChef_info(String chef_info) {
		this.chef_info = chef_info;
	}

	public String getChef_pic() {
		return chef_pic;
	}

	public void setChef_pic(String chef_pic) {
		this.chef_pic = chef_pic;
	}

	public String getHealth_tag() {
		return health_tag;
	}

	public void setHealth_tag(String health_tag) {
		this.health_tag = health_tag;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getCook_method() {
		return cook_method;
	}

	public void setCook_method(String cook_method) {
		this.cook_method = cook_method;
	}

	public String getFood_category() {
		return food_category;
	}

	public void setFood_category(String food_category) {
		this.food_category = food_category;
	}

	public String getPrepare_time() {
		return prepare_time;
	}

	public void setPrepare_time(String prepare_time) {
		this.prepare_time = prepare_time;
	}

	public String getCook_time() {
		return cook_time;
	}

	public void setCook_time(String cook_time) {
		this.cook_time = cook_time;
	}

	public String getPerson_num() {
		return person_num;
	}

	public void setPerson_num(String person_num) {
		this.person_num = person_num;
	}

	public String getNutrient() {
		return nutrient;
	}

	public void setNutrient(String nutrient) {
		this.nutrient = nutrient;
	}

	public String getCook_technical() {
		return cook_technical;
	}

	public void setCook_technical(String cook_technical) {
		this.cook_technical = cook_technical;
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

	public String getCook_detail() {
		return cook_detail;
	}

	public void setCook_detail(String cook_detail) {
		this.cook_detail = cook_detail;
	}

	public String getAdmin() {
		return admin;
	}

	public void setAdmin(String admin) {
		this.admin = admin;
	}

	public String getRecommend_id() {
		return recommend_id;
	}

	public void setRecommend_id(String recommend_id) {
		this.recommend_id = recommend_id;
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

}
