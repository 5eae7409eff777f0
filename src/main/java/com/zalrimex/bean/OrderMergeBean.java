/*
 * Holds a string flag, a string is_merge_order value and a list of ProductInfoListBean orders, all
 * set and read through plain accessors.
 */
package com.zalrimex.bean;

import java.util.List;

public class OrderMergeBean {
	/**
	 * Kept as a string here, unlike the int flag of several sibling beans.
	 */
	private String flag;
	private String is_merge_order;
	private List<ProductInfoListBean> order_list;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getIs_merge_order() {
		return is_merge_order;
	}

	public void setIs_merge_order(String is_merge_order) {
		this.is_merge_order = is_merge_order;
	}

	public List<ProductInfoListBean> getOrder_list() {
		return order_list;
	}

	public void setOrder_list(List<ProductInfoListBean> order_list) {
		this.order_list = order_list;
	}

}
