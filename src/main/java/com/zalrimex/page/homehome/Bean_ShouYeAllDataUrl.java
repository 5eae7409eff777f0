/*
 * Holds eight string values for the home page, each exposed only through a getter and setter pair
 * with no checks, so any field not set stays null. Three of them, zalrimexStandard, alliance and
 * chunboing, share names with the fields of Bean_Home_attention_H5, but nothing here copies values
 * between the two classes.
 */
package com.zalrimex.page.homehome;

import com.zalrimex.page.base.BaseBean;

public class Bean_ShouYeAllDataUrl extends BaseBean {
	private String newproduct;
	private String hotsales;
	private String zalrimexStandard;
	private String alliance;
	private String chunboing;
	private String today_eat;
	/**
	 * Kept separate from today_eat, so setting one never changes the other.
	 */
	private String today_eat_link;
	private String dailyFood;

	public String getToday_eat_link() {
		return today_eat_link;
	}

	public void setToday_eat_link(String today_eat_link) {
		this.today_eat_link = today_eat_link;
	}

	public String getToday_eat() {
		return today_eat;
	}

	public void setToday_eat(String today_eat) {
		this.today_eat = today_eat;
	}

	public String getDailyFood() {
		return dailyFood;
	}

	public void setDailyFood(String dailyFood) {
		this.dailyFood = dailyFood;
	}

	public String getNewproduct() {
		return newproduct;
	}

	public void setNewproduct(String newproduct) {
		this.newproduct = newproduct;
	}

	public String getHotsales() {
		return hotsales;
	}

	public void setHotsales(String hotsales) {
		this.hotsales = hotsales;
	}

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
