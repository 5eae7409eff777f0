/*
 * Carries one floor of a listing: a name, a cid string, a BasicBean, a single banner object and a
 * list of Bean_ListLCDetail entries. All values are stored and returned unchanged through getter
 * and setter pairs.
 */
package com.zalrimex.page.homehome;

import com.zalrimex.bean.BasicBean;
import com.zalrimex.page.base.BaseBean;
import com.zalrimex.page.homehome.bean.Bean_ListLCDetail;
import com.zalrimex.page.homehome.bean.Bean_ListLC_Banner;

import java.util.List;

public class Bean_ListLCBean extends BaseBean {
	/**
	 * Has no initializer, so getList returns null until setList is called; code that iterates it
	 * needs a null check.
	 */
	private List<Bean_ListLCDetail> list;
	private String name;
	private String cid;
	private BasicBean basic;
	private Bean_ListLC_Banner banner1;// 楼层的广告条

	public BasicBean getBasic() {
		return basic;
	}

	public void setBasic(BasicBean basic) {
		this.basic = basic;
	}

	public Bean_ListLC_Banner getBanner1() {
		return banner1;
	}

	public void setBanner1(Bean_ListLC_Banner banner1) {
		this.banner1 = banner1;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public List<Bean_ListLCDetail> getList() {
		return list;
	}

	public void setList(List<Bean_ListLCDetail> list) {
		this.list = list;
	}

}
