/*
 * Generic list entry that pairs any content object with a state chosen by the caller. Unlike the
 * other row beans, its state can be set. The no-argument constructor leaves content null and state
 * 0.
 */
package com.zalrimex.page.productList.bean;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.page.base.ConfuseBean;

/**
 * 
 * 类名称：BeanPLObject 类描述：给商品列表中设置ListView需要显示的类型
 */
public class BeanPLObject extends ConfuseBean {

	private Object	content;
	private int		state;

	public BeanPLObject() {
		Class<Hack> c = Hack.class;
	}

	public BeanPLObject(Object content, int state) {
		this.content = content;
		this.state = state;
		Class<Hack> c = Hack.class;
	}

	public Object getContent() {
		return content;
	}

	public int getState() {
		return state;
	}

	public void setContent(Object content) {
		this.content = content;
	}

	public void setState(int state) {
		this.state = state;
	}

}
