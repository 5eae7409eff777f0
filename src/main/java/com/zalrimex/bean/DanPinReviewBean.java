/*
 * Groups review data: a total, a total percent, and a list of comment beans.
 */
package com.zalrimex.bean;

import java.util.List;

public class DanPinReviewBean {

	private String total_percent;
	/**
	 * A String set independently of list, so it need not equal list.size().
	 */
	private String total;
	private List<DanPinCommentBean> list;

	public String getTotal_percent() {
		return total_percent;
	}
	public void setTotal_percent(String total_percent) {
		this.total_percent = total_percent;
	}
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public List<DanPinCommentBean> getList() {
		return list;
	}
	public void setList(List<DanPinCommentBean> list) {
		this.list = list;
	}
}
