/*
 * Wraps a single map from string keys to IntegralDetailBean lists, passed by reference through its
 * accessors.
 */
package com.zalrimex.bean;

import java.util.List;
import java.util.Map;

public class IntegralMapBean {
	private Map<String, List<IntegralDetailBean>> list;

	public Map<String, List<IntegralDetailBean>> getList() {
		return list;
	}

	public void setList(Map<String, List<IntegralDetailBean>> list) {
		this.list = list;
	}

}
