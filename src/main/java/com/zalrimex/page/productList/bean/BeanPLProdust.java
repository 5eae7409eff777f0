/*
 * Product list row holding two search-result products, one left and one right. Either may be null
 * until its setter is called. The state is fixed at 5, with no setter.
 */
package com.zalrimex.page.productList.bean;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.bean.SearchResultDetailBean;
import com.zalrimex.page.base.ConfuseBean;

/**
 * 
 * 类名称：BeanPLProdust 类描述：商品列表中一行显示2个商品的类型
 */
public class BeanPLProdust extends ConfuseBean {

	private SearchResultDetailBean	produstLeft;
	private SearchResultDetailBean	produstRight;
	private int						state	= 5;

	public BeanPLProdust() {
		Class<Hack> c = Hack.class;
	}

	public SearchResultDetailBean getProdustLeft() {
		return produstLeft;
	}

	public void setProdustLeft(SearchResultDetailBean produstLeft) {
		this.produstLeft = produstLeft;
	}

	public SearchResultDetailBean getProdustRight() {
		return produstRight;
	}

	public void setProdustRight(SearchResultDetailBean produstRight) {
		this.produstRight = produstRight;
	}

	public int getState() {
		return state;
	}

}
