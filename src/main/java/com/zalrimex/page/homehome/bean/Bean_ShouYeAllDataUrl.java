/*
 * Holds nine string values for a page: today_eat_link and today_eat, plus entries named dailyFood,
 * newproduct, hotsales, zalrimexStandard, alliance, chunboing and is_cache_hotsales. Each is a
 * String reached through its own getter and setter, with no constructor logic, defaults or checks,
 * so any field not set stays null.
 */
package com.zalrimex.page.homehome.bean;

import com.zalrimex.page.base.ConfuseBean;

public class Bean_ShouYeAllDataUrl extends ConfuseBean {
    /**
     * 今日比价接口链接
     */
    private String today_eat_link;
    /**
     * 今日比价接口数据
     */
    private String today_eat;
    /**
     * dailyFood through chunboing carry no comments of their own; each is stored and returned
     * unchanged, so a caller reads exactly what was last set.
     */
    private String dailyFood;
    private String newproduct;
    private String hotsales;
    private String zalrimexStandard;
    private String alliance;
    private String chunboing;
    /**
     * is_cache_hotsales is kept as text rather than a boolean, so a flag check has to compare the
     * string content, for example with equals, and treat null as not set.
     */
    private String is_cache_hotsales;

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

    public String getIs_cache_hotsales() {
        return is_cache_hotsales;
    }

    public void setIs_cache_hotsales(String is_cache_hotsales) {
        this.is_cache_hotsales = is_cache_hotsales;
    }
}
