/*
 * Holds product detail text fields, each as a plain String with a getter and setter and no
 * validation.
 */
package com.zalrimex.bean;

public class DanPinDetailBean {
	private String producing_area;
	/**
	 * Kept as text; no date parsing happens here.
	 */
	private String expiration_date;
	private String specifications;
	private String storage_method;
	
	/**
	 * Stored separately from expiration_date, and neither is derived from the other, so a caller
	 * must set each one it needs.
	 */
	private String expiration_show;
	
	public String getProducing_area() {
		return producing_area;
	}
	public void setProducing_area(String producing_area) {
		this.producing_area = producing_area;
	}
	public String getExpiration_date() {
		return expiration_date;
	}
	public void setExpiration_date(String expiration_date) {
		this.expiration_date = expiration_date;
	}
	public String getSpecifications() {
		return specifications;
	}
	public void setSpecifications(String specifications) {
		this.specifications = specifications;
	}
	public String getExpiration_show() {
		return expiration_show;
	}
	public void setExpiration_show(String expiration_show) {
		this.expiration_show = expiration_show;
	}
	public String getStorage_method() {
		return storage_method;
	}
	public void setStorage_method(String storage_method) {
		this.storage_method = storage_method;
	}
}
