/*
 * Holds an image address, a name and an integer state for one entry. The two-argument constructor
 * fixes state at 3, while the empty constructor leaves both strings null and state 0.
 */
package com.zalrimex.page.homehome;

import com.zalrimex.page.base.BaseBean;

/**
 * 新闻类与圈子的实体类
 */
public class Bean_Home_news extends BaseBean {

	private String image_url;
	private String newsName;
	private int state;// state的值是3就是新闻的条目的item

	public Bean_Home_news() {
	}

	public Bean_Home_news(String image_url, String newsName) {
		this.image_url = image_url;
		this.newsName = newsName;
		this.state = 3;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public String getNewsName() {
		return newsName;
	}

	public void setNewsName(String newsName) {
		this.newsName = newsName;
	}

	public int getState() {
		return state;
	}

	/**
	 * Overwrites the 3 from the two-argument constructor with any value, and nothing here checks
	 * it.
	 */
	public void setState(int state) {
		this.state = state;
	}
}
