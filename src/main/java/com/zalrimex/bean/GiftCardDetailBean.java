/*
 * Holds one gift card record: validity dates, type and status, purchase and activation details,
 * email delivery state, face and remaining value, freeze state and extension count. Every field is
 * a String, including the monetary values and the count, so the caller must parse them before any
 * sum, comparison or increment. The class checks nothing and keeps no relation between fields;
 * each setter just stores its argument.
 */
package com.zalrimex.bean;

public class GiftCardDetailBean {
	private String start_date;//开始日期
	private String end_date;//结束日期
	private String medium_type;//卡类型
    /**
     * Independent of freeze_status below; setting one leaves the other as it was.
     */
    private String status;//状态
    private String apply_id;//申请订单号
    private String serial_no;//序列号
    
    private String send_status;//发送邮件状态
    private String send_date;//发送邮件日期
    /**
     * getCard_code returns this as is. The class defines no toString, so printing the object shows
     * only the class name and hash code, not this value.
     */
    private String card_code;//虚拟卡密
    private String receiver_email;//收件人邮箱
    /**
     * The purchaser and active_buyer_id are separate fields, so a card bought by one member and
     * taken by another keeps both ids.
     */
    private String buy_buyer_id;//购买者ID(会员号)
    private String buy_order_id;//购买订单号
    private String active_buyer_id;//领取者ID(会员号)
    private String active_date;//激活日期
    /**
     * Stored apart from face_value with no link between them. With face "100" and remaining "30",
     * both stay strings and no difference is computed here.
     */
    private String remain_value;//剩余面额
    private String face_value;//面额
    private String buy_source;//购买来源
    private String freeze_status;//是否冻结
    /**
     * A String count, so going from "1" to "2" means parsing it, adding one and calling
     * setDelay_count with the new text.
     */
    private String delay_count;//延期次数
    private String active_source;//领取来源
    
	public String getFace_value() {
		return face_value;
	}
	public void setFace_value(String face_value) {
		this.face_value = face_value;
	}
	public String getDelay_count() {
		return delay_count;
	}
	public void setDelay_count(String delay_count) {
		this.delay_count = delay_count;
	}
	public String getActive_source() {
		return active_source;
	}
	public void setActive_source(String active_source) {
		this.active_source = active_source;
	}
	public String getFreeze_status() {
		return freeze_status;
	}
	public void setFreeze_status(String freeze_status) {
		this.freeze_status = freeze_status;
	}
	public String getRemain_value() {
		return remain_value;
	}
	public void setRemain_value(String remain_value) {
		this.remain_value = remain_value;
	}
	public String getBuy_source() {
		return buy_source;
	}
	public void setBuy_source(String buy_source) {
		this.buy_source = buy_source;
	}
	public String getEnd_date() {
		return end_date;
	}
	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}
	public String getStart_date() {
		return start_date;
	}
	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}
	public String getBuy_buyer_id() {
		return buy_buyer_id;
	}
	public void setBuy_buyer_id(String buy_buyer_id) {
		this.buy_buyer_id = buy_buyer_id;
	}
	public String getBuy_order_id() {
		return buy_order_id;
	}
	public void setBuy_order_id(String buy_order_id) {
		this.buy_order_id = buy_order_id;
	}
	public String getSend_status() {
		return send_status;
	}
	public void setSend_status(String send_status) {
		this.send_status = send_status;
	}
	public String getActive_buyer_id() {
		return active_buyer_id;
	}
	public void setActive_buyer_id(String active_buyer_id) {
		this.active_buyer_id = active_buyer_id;
	}
	public String getCard_code() {
		return card_code;
	}
	public void setCard_code(String card_code) {
		this.card_code = card_code;
	}
	public String getReceiver_email() {
		return receiver_email;
	}
	public void setReceiver_email(String receiver_email) {
		this.receiver_email = receiver_email;
	}
	public String getActive_date() {
		return active_date;
	}
	public void setActive_date(String active_date) {
		this.active_date = active_date;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getApply_id() {
		return apply_id;
	}
	public void setApply_id(String apply_id) {
		this.apply_id = apply_id;
	}
	public String getSerial_no() {
		return serial_no;
	}
	public void setSerial_no(String serial_no) {
		this.serial_no = serial_no;
	}
	public String getSend_date() {
		return send_date;
	}
	public void setSend_date(String send_date) {
		this.send_date = send_date;
	}
	public String getMedium_type() {
		return medium_type;
	}
	public void setMedium_type(String medium_type) {
		this.medium_type = medium_type;
	}
    
    
    
	
	
}
