/*
 * Holds the class and sort option lists shown in the list's class/order row, plus the selected
 * index of each. Both indexes start at 0, the first entry. The activity fills the lists in
 * bindTopData, and getNowClass and getNowOrder give the current choices.
 */
package com.zalrimex.page.productList;

import com.zalrimex.page.base.BaseBean;

import java.util.List;

public class BeanPLClassOrder extends BaseBean {
	private int state=CLASSORDER_STATE;
    public static final int CLASSORDER_STATE=2;
	private List<BeanOLDataSecondlevel> classList;
	private List<BeanOLDataOrder> orderList;

	private int classNowIndex = 0;
	private int orderNowIndex = 0;

	/**
	 * Throws if the list is unset or the index falls outside it. Nothing here checks the index
	 * passed to setClassNowIndex.
	 */
	public BeanOLDataSecondlevel getNowClass() {
		return this.classList.get(this.classNowIndex);
	}

	public BeanOLDataOrder getNowOrder() {
		return this.orderList.get(this.orderNowIndex);
	}

	public int getClassNowIndex() {
		return classNowIndex;
	}

	public void setClassNowIndex(int pNowIndex) {
		classNowIndex = pNowIndex;
	}

	public List<BeanOLDataSecondlevel> getClassList() {
		return classList;
	}

	public void setClassList(List<BeanOLDataSecondlevel> classList) {
		this.classList = classList;
	}

	public int getOrderNowIndex() {
		return orderNowIndex;
	}

	public void setOrderNowIndex(int pNowIndex) {
		orderNowIndex = pNowIndex;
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
