/*
 * Describes one cookbook card: picture and page URLs, chef name, image and URL, display name,
 * description, cookbook id and a collect marker. All of them are strings with plain accessors.
 */
package com.zalrimex.bean;

public class CookBookInfoBean {

	private String pic_url;
	private String url;
	private String chef_name;// 厨师名称
	private String chef_img;// 厨师头像
	private String display_name;
	private String desc;
	private String chef_url;
	private String cookbook_id;// 菜谱ID
	/**
	 * iscollect is a string, not a boolean, so callers compare its text and must treat null as a
	 * separate case.
	 */
	private String iscollect; // 是否收藏

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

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

	/**
	 * Alias for getDesc. Both pairs read and write the single desc field, so the last setter call
	 * wins: setDesc("a") followed by setDescription("b") makes getDesc return "b".
	 */
	public String getDescription() {
		return desc;
	}

	public void setDescription(String desc) {
		this.desc = desc;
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
