/*
 * Holds one gather-page product response, an integer flag and the products to list, with plain
 * getters and setters on top of ConfuseBean.
 */
package com.zalrimex.page.shopping_cart.gather;

import com.zalrimex.page.base.ConfuseBean;
import com.zalrimex.page.search.searchResult.BeanProduct;

import java.util.List;

/**
 * 凑单页商品数据
 *
 */
public class BeanGatherProduct extends ConfuseBean {
	private int flag;	//标示
	private List<BeanProduct> product_list;	//商品列表
	
	public int getFlag() {
		return flag;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public List<BeanProduct> getProduct_list() {
		return product_list;
	}
	public void setProduct_list(List<BeanProduct> product_list) {
		this.product_list = product_list;
	}
	
}
