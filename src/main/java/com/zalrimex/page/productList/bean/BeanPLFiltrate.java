/*
 * Filter item kept as two booleans that can also be read and written as one type code from 1 to 3.
 * Its state is fixed at 4.
 */
package com.zalrimex.page.productList.bean;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.page.base.ConfuseBean;

/**
 * 
 * 类名称：BeanPLFiltrate 类描述：筛选类型
 */
public class BeanPLFiltrate extends ConfuseBean {

	private boolean	isSelectNew;
	private boolean	isSelectSalesPromotion;
	private int		state	= 4;

	public BeanPLFiltrate() {
		Class<Hack> c = Hack.class;
	}

	/**
	 * isSelectNew is checked first. If both flags are set through the individual setters, the type
	 * reads back as 2.
	 */
	public int getType() {
		if (isSelectNew) {
			return 2;
		} else if (isSelectSalesPromotion) {
			return 3;
		} else {
			return 1;
		}
	}

	/**
	 * Any value other than 1, 2 or 3 leaves both flags unchanged.
	 */
	public void setType(int type) {
		switch (type) {
		case 1:
			isSelectNew = false;
			isSelectSalesPromotion = false;
			break;
		case 2:
			isSelectNew = true;
			isSelectSalesPromotion = false;
			break;
		case 3:
			isSelectNew = false;
			isSelectSalesPromotion = true;
			break;
		}
	}

	public boolean isSelectNew() {
		return isSelectNew;
	}

	public void setIsSelectNew(boolean isSelectNew) {
		this.isSelectNew = isSelectNew;
	}

	public boolean isSelectSalesPromotion() {
		return isSelectSalesPromotion;
	}

	public void setIsSelectSalesPromotion(boolean isSelectSalesPromotion) {
		this.isSelectSalesPromotion = isSelectSalesPromotion;
	}

	public int getState() {
		return state;
	}

}
