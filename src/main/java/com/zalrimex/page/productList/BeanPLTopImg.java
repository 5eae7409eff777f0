/*
 * Row bean for the banner at the top of the list, with state 1. bindTopData copies both URLs from
 * the header response and adds the row only when imageurl is set.
 */
package com.zalrimex.page.productList;

import com.zalrimex.page.base.BaseBean;

public class BeanPLTopImg extends BaseBean {
	private int state=TOPIMG_STATE;
    public static final int TOPIMG_STATE=1;
	private String imageurl;
	private String anhearturl;

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String pImageurl) {
		imageurl = pImageurl;
	}

	public String getAnhearturl() {
		return anhearturl;
	}

	public void setAnhearturl(String pAnhearturl) {
		anhearturl = pAnhearturl;
	}

    public int getState() {
        return state;
    }
}
