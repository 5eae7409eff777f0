/*
 * Pairs skuId with skuLot; the two-argument constructor is the only one, so both are given at
 * creation and can be replaced later by the setters.
 */
package com.zalrimex.bean;

public class ReportBean {
	private String skuId;
	private String skuLot;

	public String getSkuId() {
		return skuId;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}

	public String getSkuLot() {
		return skuLot;
	}

	public void setSkuLot(String skuLot) {
		this.skuLot = skuLot;
	}

	public ReportBean(String skuId, String skuLot) {
		super();
		this.skuId = skuId;
		this.skuLot = skuLot;
	}

}
