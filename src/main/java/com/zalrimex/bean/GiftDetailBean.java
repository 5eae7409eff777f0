/*
 * Describes one gift or exchange item tied to a product, with names, counts, stock, warehouse and
 * sale type, all as Strings with plain accessors.
 */
package com.zalrimex.bean;

/**
 * Declares no serialVersionUID, so Java computes one from the class structure. Adding, removing or
 * retyping a field changes it, and older serialized instances then fail to deserialize.
 */
public class GiftDetailBean implements java.io.Serializable {

	private String product_id;
	private String gift_pid;
	private String name;//礼品名称
	private String subname;
	private String shortname;//礼品短名称
	/**
	 * Separate from quantity below; neither is computed from the other and both are unparsed text.
	 */
	private String gift_give_num;//换购商品数量
	private String quantity;//数量
	/**
	 * A String here, unlike the int stockNum in DeliverTimeBean, so numeric checks need parsing
	 * first.
	 */
	private String stockNum;//库存
	private String wareId;//仓库id
	private String saleType;//销售类型
	
	public String getProduct_id() {
		return product_id;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public String getGift_pid() {
		return gift_pid;
	}
	public void setGift_pid(String gift_pid) {
		this.gift_pid = gift_pid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSubname() {
		return subname;
	}
	public void setSubname(String subname) {
		this.subname = subname;
	}
	public String getShortname() {
		return shortname;
	}
	public void setShortname(String shortname) {
		this.shortname = shortname;
	}
	
	public String getGift_give_num() {
		return gift_give_num;
	}
	public void setGift_give_num(String gift_give_num) {
		this.gift_give_num = gift_give_num;
	}
	public String getQuantity() {
		return quantity;
	}
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	
	public String getStockNum() {
		return stockNum;
	}
	public void setStockNum(String stockNum) {
		this.stockNum = stockNum;
	}
	public String getWareId() {
		return wareId;
	}
	public void setWareId(String wareId) {
		this.wareId = wareId;
	}
	public String getSaleType() {
		return saleType;
	}
	public void setSaleType(String saleType) {
		this.saleType = saleType;
	}
	
	
}
