/*
 * Holds three string values that are read and written only through matching getters and setters,
 * with no checks, so each stays null until set. Extending BaseBean lets it be passed wherever that
 * base type is expected.
 */
package com.zalrimex.page.homehome;

import com.zalrimex.page.base.BaseBean;

public class Bean_Home_attention_H5 extends BaseBean {

	private String zalrimexStandard;
	private String alliance;
	private String chunboing;

	public String getZalrimexStandard() {
		return zalrimexStandard;
	}

	public void setZalrimexStandard(String zalrimexStandard) {
		this.zalrimexStandard = zalrimexStandard;
	}

	public String getAlliance() {
		return alliance;
	}

	public void setAlliance(String alliance) {
		this.alliance = alliance;
	}

	public String getChunboing() {
		return chunboing;
	}

	public void setChunboing(String chunboing) {
		this.chunboing = chunboing;
	}

}
