/*
 * Holds eight h5-prefixed String fields for sharing a web page, such as image URL, title and page
 * URL, each with a plain getter and setter.
 */
package com.zalrimex.bean;

public class H5ShareBean {

	private String h5ImageUrl;
	private String h5Title;
	private String h5Url;
    private String h5Subname;
    private String h5friend;
    /**
     * A String, not a boolean; this class does no parsing of its value.
     */
    private String h5IsShare;
	/**
	 * JsBean.Params carries the same eight h5 fields under the same names, but no code here
	 * converts between the two classes.
	 */
	private String h5ShareType;
	private String h5ActId;
	
	public String getH5ImageUrl() {
		return h5ImageUrl;
	}
	public void setH5ImageUrl(String h5ImageUrl) {
		this.h5ImageUrl = h5ImageUrl;
	}
	public String getH5Title() {
		return h5Title;
	}
	public void setH5Title(String h5Title) {
		this.h5Title = h5Title;
	}
	public String getH5Url() {
		return h5Url;
	}
	public void setH5Url(String h5Url) {
		this.h5Url = h5Url;
	}
	public String getH5Subname() {
		return h5Subname;
	}
	public void setH5Subname(String h5Subname) {
		this.h5Subname = h5Subname;
	}
	public String getH5friend() {
		return h5friend;
	}
	public void setH5friend(String h5friend) {
		this.h5friend = h5friend;
	}
	public String getH5IsShare() {
		return h5IsShare;
	}
	public void setH5IsShare(String h5IsShare) {
		this.h5IsShare = h5IsShare;
	}
	public String getH5ShareType() {
		return h5ShareType;
	}
	public void setH5ShareType(String h5ShareType) {
		this.h5ShareType = h5ShareType;
	}
	public String getH5ActId() {
		return h5ActId;
	}
	public void setH5ActId(String h5ActId) {
		this.h5ActId = h5ActId;
	}

	
}
