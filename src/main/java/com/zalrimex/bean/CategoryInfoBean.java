/*
 * Pairs a category id with a picture URL for one category.
 */
package com.zalrimex.bean;

/**
 * 分类信息实体类
 */
public class CategoryInfoBean {
	private String category_id;
	private String pic_url;

	/**
	 * Alias for getCategory_id; both read the same field, and there is no matching setId.
	 */
	public String getId() {
		return category_id;
	}

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

}
