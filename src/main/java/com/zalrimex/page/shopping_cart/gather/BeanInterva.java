/*
 * Holds the gather page's header data: the flag, the guide text, the cart total, the remaining
 * amount, the free-shipping threshold, the interval options and a product list. Prices are stored
 * as strings. The two price getters turn them into floats for arithmetic, and the other getters
 * return the stored values unchanged.
 */
package com.zalrimex.page.shopping_cart.gather;

import com.zalrimex.page.base.ConfuseBean;
import com.zalrimex.page.search.searchResult.BeanProduct;

import java.util.List;

/**
 * 凑单页头部数据
 *
 */
public class BeanInterva extends ConfuseBean {
	private int flag;	//标示
	private String free_shipping_text;	//引导文案
	private String current_price;//当前购物车商品总价
	private String remaining_price;	//还差的金额
	private String free_shipping_price;	//免运费门槛
	private List<BeanIntervaItem> interval_list;	//区间列表
	private List<BeanProduct> product_list;	//商品列表
	
	public int getFlag() {
		return flag;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	/**
	 * Parses the stored string on every call, so "59.9" yields 59.9f. Text that Float.parseFloat
	 * rejects, such as "abc", is swallowed and yields 0.
	 */
	public float getCurrent_price() {
		float pri = 0;
		try{
			pri = Float.parseFloat(current_price);
		}catch (NumberFormatException e) {
			
		}
		return pri;
	}
	public void setCurrent_price(String current_price) {
		this.current_price = current_price;
	}
	public String getRemaining_price() {
		return remaining_price;
	}
	public void setRemaining_price(String remaining_price) {
		this.remaining_price = remaining_price;
	}
	/**
	 * Uses the same fallback as getCurrent_price, so an unparsable threshold reads as 0 and a
	 * caller cannot tell it apart from a real zero threshold.
	 */
	public float getFree_shipping_price() {
		float pri = 0;
		try{
			pri = Float.parseFloat(free_shipping_price);
		}catch (NumberFormatException e) {
			
		}
		return pri;
	}
	public void setFree_shipping_price(String free_shipping_price) {
		this.free_shipping_price = free_shipping_price;
	}
	public String getFree_shipping_text() {
		return free_shipping_text;
	}
	public void setFree_shipping_text(String free_shipping_text) {
		this.free_shipping_text = free_shipping_text;
	}
	public List<BeanIntervaItem> getInterval_list() {
		return interval_list;
	}
	public void setInterval_list(List<BeanIntervaItem> interval_list) {
		this.interval_list = interval_list;
	}
	public List<BeanProduct> getProduct_list() {
		return product_list;
	}
	public void setProduct_list(List<BeanProduct> product_list) {
		this.product_list = product_list;
	}
	
	
}
