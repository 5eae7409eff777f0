/*
 * List row holding two catalogue categories side by side, one left and one right. Both start null
 * until their setters are called. The state is fixed at 2, since no setter changes it.
 */
package com.zalrimex.page.productList.bean;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.page.base.ConfuseBean;

/**
 * 
 * 类名称：BeanPLClass 类描述：商品目录页面中一行显示两个的类类型
 */
public class BeanPLClass extends ConfuseBean {

	private BeanOLDataClass	classLeft;
	private BeanOLDataClass	classRight;
	private int				state	= 2;

	public BeanPLClass() {
		Class<Hack> c = Hack.class;
	}

	public BeanOLDataClass getClassLeft() {
		return classLeft;
	}

	public void setClassLeft(BeanOLDataClass classLeft) {
		this.classLeft = classLeft;
	}

	public BeanOLDataClass getClassRight() {
		return classRight;
	}

	public void setClassRight(BeanOLDataClass classRight) {
		this.classRight = classRight;
	}

	public int getState() {
		return state;
	}
	
}
