/*
 * Holds one coupon record as plain fields with getters and setters. Nothing here validates, parses
 * or links fields, so dates stay strings and the amount is the only numeric value.
 */
package com.zalrimex.bean;

public class CouponsListBean {

	/**
	 * Kept apart from is_enable below: each has its own getter and setter, and setting one never
	 * changes the other.
	 */
	private String coupons_is_enable;//优惠券是否可用

	private String product_id;//商品id
	private String deduct_type; //优惠券抵扣类型
	private String coupons_log_id; 	//优惠券id
    private String member_id;       //会员id
    private String coupons_number;    //券号
	private String source;
    /**
     * This is a boxed Float, so it stays null until setAmount runs, while the accessors below use
     * primitive float.
     */
    private Float amount; 	//优惠券金额
    private String is_enable; 	//优惠券是否可用
    private String coupons_name; 	//优惠券名称
    private String type;  //优惠券类型
    private String start_time; 	//开始日期
    private String end_time; 	//结束日期
	
 	public String getCoupons_is_enable() {
		return coupons_is_enable;
	}
	public void setCoupons_is_enable(String coupons_is_enable) {
		this.coupons_is_enable = coupons_is_enable;
	}
	
	public String getProduct_id() {
		return product_id;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getDeduct_type() {
		return deduct_type;
	}
	public void setDeduct_type(String deduct_type) {
		this.deduct_type = deduct_type;
	}
	public String getCoupons_log_id() {
		return coupons_log_id;
	}
	public void setCoupons_log_id(String coupons_log_id) {
		this.coupons_log_id = coupons_log_id;
	}
	
	public String getMember_id() {
		return member_id;
	}
	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}
	public String getCoupons_number() {
		return coupons_number;
	}
	public void setCoupons_number(String coupons_number) {
		this.coupons_number = coupons_number;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public String getIs_enable() {
		return is_enable;
	}
	public void setIs_enable(String is_enable) {
		this.is_enable = is_enable;
	}
	public String getCoupons_name() {
		return coupons_name;
	}
	public void setCoupons_name(String coupons_name) {
		this.coupons_name = coupons_name;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public String getEnd_time() {
		return end_time;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	/**
	 * Unboxes the Float field, so calling this before any amount has been set throws
	 * NullPointerException. After setAmount(12.5f) it returns 12.5.
	 */
	public float getAmount() {
		return amount;
	}
	/**
	 * Autoboxes the primitive argument, so this setter can never store null.
	 */
	public void setAmount(float amount) {
		this.amount = amount;
	}
	
	
	
	
}
