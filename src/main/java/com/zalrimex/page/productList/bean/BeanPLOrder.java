/*
 * Holds the selected sort mode as one of the ORDER_ constants, starting at ORDER_DEFAULT (0).
 * setCurrentWay does no check, so any int is stored as given. The constant numbering skips 2 and
 * 6.
 */
package com.zalrimex.page.productList.bean;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.page.base.ConfuseBean;

public class BeanPLOrder extends ConfuseBean {

	private int			currentWay			= ORDER_DEFAULT;	// 当前选择的排序方式
	public static final int	ORDER_DEFAULT		= 0;				// 综合排序
	public static final int	ORDER_QUANTITY		= 1;
	public static final int	ORDER_PRICE_UP		= 3;				// 价格从低到高
	public static final int	ORDER_PRICE_DOWN	= 4;				// 价格从高到低
	public static final int	ORDER_NEW			= 5;
	public static final int	ORDER_COMMENT		= 7;				// 评论

	private int			state				= 3;

	public BeanPLOrder() {
		Class<Hack> c = Hack.class;
	}

	public int getCurrentWay() {
		return currentWay;
	}

	public void setCurrentWay(int currentWay) {
		this.currentWay = currentWay;
	}

}
