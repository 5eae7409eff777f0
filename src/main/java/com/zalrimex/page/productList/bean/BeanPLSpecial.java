/*
 * Product list entry wrapping a list of special-topic items. The list is null until setSpecialList
 * stores the reference it is given. The state is fixed at 3.
 */
package com.zalrimex.page.productList.bean;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.page.base.ConfuseBean;
import com.zalrimex.page.productList.BeanOLDataActlist;

import java.util.List;

/**
 * 
 * 类名称：BeanPLSpecial 类描述：商品列表中专题的类型
 */
public class BeanPLSpecial extends ConfuseBean {

	private List<BeanOLDataActlist>	specialList;
	private int						state	= 3;

	public BeanPLSpecial() {
		Class<Hack> c = Hack.class;
	}

	public List<BeanOLDataActlist> getSpecialList() {
		return specialList;
	}

	public void setSpecialList(List<BeanOLDataActlist> specialList) {
		this.specialList = specialList;
	}

	public int getState() {
		return state;
	}

}
