/*
 * Adds one string, the user's total usable points, to BaseBean through a plain getter and setter.
 */
package com.zalrimex.bean;

/**
 * 用户可用积分
 */
public class CanUseIntegralBean extends BaseBean {
	private String pointsTotal;

	public String getPointsTotal() {
		return pointsTotal;
	}

	public void setPointsTotal(String pointsTotal) {
		this.pointsTotal = pointsTotal;
	}

}
