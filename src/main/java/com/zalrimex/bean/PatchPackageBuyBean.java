/*
 * Wraps one list of ProductBean items, pack_product, whose setter stores the given reference.
 */
package com.zalrimex.bean;

import java.util.List;

public class PatchPackageBuyBean {
	private List<ProductBean> pack_product;

	public List<ProductBean> getPack_product() {
		return pack_product;
	}

	public void setPack_product(List<ProductBean> pack_product) {
		this.pack_product = pack_product;
	}

}
