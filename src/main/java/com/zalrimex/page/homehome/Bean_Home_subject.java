/*
 * Groups the data for one home-page block: a list of CB_MA_ImageView objects, two string lists, a
 * list of IndexFocusDetailBean entries and an integer state. Each list starts as an empty
 * ArrayList, so the getters return non-null lists until a setter replaces one, possibly with null.
 */
package com.zalrimex.page.homehome;

import com.zalrimex.bean.IndexFocusDetailBean;
import com.zalrimex.page.base.BaseBean;
import com.zalrimex.ui.CB_MA_ImageView;

import java.util.ArrayList;
import java.util.List;

public class Bean_Home_subject extends BaseBean {
	private List<CB_MA_ImageView> images = new ArrayList<CB_MA_ImageView>();
	private ArrayList<String> links = new ArrayList<String>();
	private ArrayList<String> urls = new ArrayList<String>();
	private List<IndexFocusDetailBean> list_focus = new ArrayList<IndexFocusDetailBean>();// 关注商品
	private int state;

	public Bean_Home_subject() {
	}

	public List<CB_MA_ImageView> getImages() {
		return images;
	}

	/**
	 * Setters store the caller's list reference directly, so later changes through either
	 * reference show up in both places.
	 */
	public void setImages(List<CB_MA_ImageView> images) {
		this.images = images;
	}

	public ArrayList<String> getLinks() {
		return links;
	}

	public void setLinks(ArrayList<String> links) {
		this.links = links;
	}

	public ArrayList<String> getUrls() {
		return urls;
	}

	public void setUrls(ArrayList<String> urls) {
		this.urls = urls;
	}

	public List<IndexFocusDetailBean> getList_focus() {
		return list_focus;
	}

	public void setList_focus(List<IndexFocusDetailBean> list_focus) {
		this.list_focus = list_focus;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

}
