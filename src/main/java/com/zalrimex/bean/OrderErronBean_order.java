/*
 * Carries an int flag and a typed list of Bean_ListOE_CentreBean_order entries, both set and read
 * without checks.
 */
package com.zalrimex.bean;

import java.util.List;

public class OrderErronBean_order {
	private int flag;
	/**
	 * In AddCartBean a field of the same name is a plain string; here it is a typed list.
	 */
	private List<Bean_ListOE_CentreBean_order> lack_product_list;

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public List<Bean_ListOE_CentreBean_order> getLack_product_list() {
		return lack_product_list;
	}

	public void setLack_product_list(
			List<Bean_ListOE_CentreBean_order> lack_product_list) {
		this.lack_product_list = lack_product_list;
	}

}
