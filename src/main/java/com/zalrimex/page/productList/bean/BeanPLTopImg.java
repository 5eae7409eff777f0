/*
 * Top image entry of the product list holding three strings, imageurl, anhearturl and bigData,
 * each null until set. Its state is fixed at 1, since no setter changes it.
 */
package com.zalrimex.page.productList.bean;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.page.base.ConfuseBean;

/**
 * 
 * 类名称：BeanPLTopImg 类描述：商品列表中顶部图片类型
 */
public class BeanPLTopImg extends ConfuseBean {

	private String				imageurl;
	private String				anhearturl;
	private String				bigData;
	private int					state		= 1;	// 顶部图片

	public BeanPLTopImg() {
		Class<Hack> c = Hack.class;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getAnhearturl() {
		return anhearturl;
	}

	public void setAnhearturl(String anhearturl) {
		this.anhearturl = anhearturl;
	}

	public String getBigData() {
		return bigData;
	}

	public void setBigData(String bigData) {
		this.bigData = bigData;
	}

	public int getState() {
		return state;
	}

}
