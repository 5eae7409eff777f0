/*
 * Holds a single link URL string with a getter and setter.
 */
package com.zalrimex.bean;

public class DegradeDetailBean {

	private String linkUrl;

    public DegradeDetailBean() {
        super();
    }

    public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
    
	
}
