/*
 * Carries an order-creation result: a result string, the order ids as one unparsed String, and the
 * total payable as a primitive float that defaults to 0 when unset.
 */
package com.zalrimex.bean;

public class CreateOrderBean {

	private String result;
	private String orderIds;
	private float total_pay_price;
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getOrderIds() {
		return orderIds;
	}
	public void setOrderIds(String orderIds) {
		this.orderIds = orderIds;
	}
	public float getTotal_pay_price() {
		return total_pay_price;
	}
	public void setTotal_pay_price(float total_pay_price) {
		this.total_pay_price = total_pay_price;
	}
	

}
