/*
 * List item carrying the category and sort-order lists, each with the index currently selected in
 * it. The state is fixed at 2.
 */
package com.zalrimex.page.productList.bean;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.page.base.ConfuseBean;
import com.zalrimex.page.productList.BeanOLDataOrder;

import java.util.List;

/**
 * 
 * 类名称：BeanPLClassOrder 类描述：显示排序分类的ListView中的条目类型
 */
public class BeanPLClassOrder extends ConfuseBean {

	private List<BeanOLDataClass>	classList;
	private int						classNowIndex	= 0;				// 当前选中的分类索引
	private List<BeanOLDataOrder>	orderList;
	private int						orderNowIndex	= 0;				// 当前选中的排序索引
	private int						state			= 2;

	public BeanPLClassOrder() {
		Class<Hack> c = Hack.class;
	}

	/**
	 * Both lists must be set first, and each index must lie inside its list, or get throws. The
	 * index setters do no range check. For example, classNowIndex 3 with a three-element list
	 * fails here, not when it is set.
	 */
	public BeanOLDataClass getNowClass() {
		return classList.get(classNowIndex);
	}

	/**
	 * The same rule applies to orderList and orderNowIndex.
	 */
	public BeanOLDataOrder getNowOrder() {
		return orderList.get(orderNowIndex);
	}

	public int getClassNowIndex() {
		return classNowIndex;
	}

	public void setClassNowIndex(int classNowIndex) {
		this.classNowIndex = classNowIndex;
	}

	public List<BeanOLDataClass> getClassList() {
		return classList;
	}

	public void setClassList(List<BeanOLDataClass> classList) {
		this.classList = classList;
	}

	public int getOrderNowIndex() {
		return orderNowIndex;
	}

	public void setOrderNowIndex(int orderNowIndex) {
		this.orderNowIndex = orderNowIndex;
	}

	public List<BeanOLDataOrder> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<BeanOLDataOrder> orderList) {
		this.orderList = orderList;
	}

	public int getState() {
		return state;
	}
	
}
