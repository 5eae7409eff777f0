/*
 * Wraps one list row: content holds the row's bean, and state tells which of the row types 1 to 5
 * it is.
 */
package com.zalrimex.page.productList;

import com.zalrimex.page.base.BaseBean;

public class BeanPLObject extends BaseBean {
	private int state;// 用来区分当前内容是哪一种对象,
	private Object content;

	public Object getContent() {
		return content;
	}

	public int getState() {
		return state;
	}

	public void setContent(Object pContent) {
		content = pContent;
	}

	public void setState(int pState) {
		state = pState;
	}
}
