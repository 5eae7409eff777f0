/*
 * Holds the base fields of a home-page floor: titles, names, a model URL, title colour and
 * picture, an index and a parent id, all stored as strings through plain accessors with no checks.
 */
package com.zalrimex.bean;

/**
 * 首页 底层基础数据实体类
 */
public class BasicBean {
    private String floor_title;
    private String model_url;
    private String m_title_color;
    private String m_title_pic;
    /**
     * index is kept as text, not a number, so code that sorts or positions by it must parse it and
     * decide what to do when it is null or not numeric.
     */
    private String index;
    private String parent_id;
    private String sub_name;
    private String floor_name;

    public String getFloor_name() {
        return floor_name;
    }

    public void setFloor_name(String floor_name) {
        this.floor_name = floor_name;
    }

    public String getSub_name() {
        return sub_name;
    }

    public void setSub_name(String sub_name) {
        this.sub_name = sub_name;
    }

    public String getFloor_title() {
		return floor_title;
	}
	public void setFloor_title(String floor_title) {
		this.floor_title = floor_title;
	}
	public String getModel_url() {
		return model_url;
	}
	public void setModel_url(String model_url) {
		this.model_url = model_url;
	}
	public String getM_title_color() {
		return m_title_color;
	}
	public void setM_title_color(String m_title_color) {
		this.m_title_color = m_title_color;
	}
	public String getM_title_pic() {
		return m_title_pic;
	}
	public void setM_title_pic(String m_title_pic) {
		this.m_title_pic = m_title_pic;
	}
	public String getIndex() {
		return index;
	}
	public void setIndex(String index) {
		this.index = index;
	}
	public String getParent_id() {
		return parent_id;
	}
	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}

}
