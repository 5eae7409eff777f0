/*
 * Holds a string flag and a list of ErWeiMaDetailBean entries, each stored and returned as given
 * through its getter and setter.
 */
package com.zalrimex.bean;

import java.util.List;

public class ErWeiMaBean {
	private String flag;
	private List<ErWeiMaDetailBean> product_info;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public List<ErWeiMaDetailBean> getProduct_info() {
		return product_info;
	}

	public void setProduct_info(List<ErWeiMaDetailBean> product_info) {
		this.product_info = product_info;
	}

}
