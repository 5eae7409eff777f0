/*
 * Pairs a class id with a picture URL for one category, both strings with plain accessors and no
 * checks.
 */
package com.zalrimex.bean;

/**
 * 分类信息实体类
 */
public class CategoryInfo1Bean {
	private String class_id;
	private String pic_url;

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public String getClass_id() {
		return class_id;
	}

	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}

}
