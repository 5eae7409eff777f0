/*
 * Adds to BaseBean a single string field, lack_product_list, with a plain getter and setter.
 */
package com.zalrimex.bean;

public class AddCartBean extends BaseBean {
	private String lack_product_list;

	public String getLack_product_list() {
		return lack_product_list;
	}

	public void setLack_product_list(String lack_product_list) {
		this.lack_product_list = lack_product_list;
	}

}
