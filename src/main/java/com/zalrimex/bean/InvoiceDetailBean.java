/*
 * Holds invoice type, taitou, neirong and email strings in a Serializable object.
 */
package com.zalrimex.bean;

import java.io.Serializable;

/**
 * 发票详情
 * 
 */
public class InvoiceDetailBean implements Serializable{

	/**
	 * Fixed at 1L, so Java keeps this ID when fields change and does not reject older serialized
	 * forms by ID.
	 */
	private static final long serialVersionUID = 1L;
	private String type;//发票类型
	private String taitou;
	private String neirong;
	private String email;
	
	public String getTaitou() {
		return taitou;
	}
	public void setTaitou(String taitou) {
		this.taitou = taitou;
	}

	public String getNeirong() {
		return neirong;
	}
	public void setNeirong(String neirong) {
		this.neirong = neirong;
	}

	
}
