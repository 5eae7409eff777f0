/*
 * Describes one cookbook topic card with a picture, link, title, chef image, chef name, chef page
 * link, cookbook id and collect marker. Its fields match CookBookInfoBean except for the
 * description. The two classes share no type, so one cannot be passed where the other is expected.
 */
package com.zalrimex.bean;

public class CookBookTopicBean {

	private String pic_url;// 菜谱专题图片
	private String url;// 菜谱专题链接
	private String display_name;// 菜谱标题
	private String chef_img;// 厨师头像
	private String chef_name;// 厨师名称
	private String chef_url; // 厨师页面链接
	/**
	 * cookbook_id, like every field here, is a string that stays null until set, and nothing
	 * checks that it is present before use.
	 */
	private String cookbook_id; 
	private String iscollect; // 是否收藏

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getChef_name() {
		return chef_name;
	}

	public void setChef_name(String chef_name) {
		this.chef_name = chef_name;
	}

	public String getChef_img() {
		return chef_img;
	}

	public void setChef_img(String chef_img) {
		this.chef_img = chef_img;
	}

	public String getDisplay_name() {
		return display_name;
	}

	public void setDisplay_name(String display_name) {
		this.display_name = display_name;
	}

	public String getChef_url() {
		return chef_url;
	}

	public void setChef_url(String chef_url) {
		this.chef_url = chef_url;
	}
	
	public String getCookbook_id() {
		return cookbook_id;
	}
	
	public void setCookbook_id(String cookbook_id) {
		this.cookbook_id = cookbook_id;
	}

    public String getIscollect() {
        return iscollect;
    }

    public void setIscollect(String iscollect) {
        this.iscollect = iscollect;
    }
}
