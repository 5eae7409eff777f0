/*
 * Holds presale and sale-window details as strings: presale start and end dates, cutoff time,
 * stock count, ware id, sale type, sale begin and end times, fresh days, sale way, promo title,
 * display and short-wait flags, content, and remaining cutoff time and delivery days. Each getter
 * returns its field as stored and each setter overwrites it, with no parsing or checks. Fields are
 * declared between the methods, which changes nothing about their behavior.
 */
package com.zalrimex.bean;

public class PresellInfoBean {
    /**
     * cutoff_time and the presell dates are plain text; no date format is enforced, so comparisons
     * need parsing by the caller.
     */
    private String cutoff_time;
    private String presell_end_date;
    private String presell_start_date;
    /**
     * stockNum is text, not a number, so it reads null rather than 0 when unset.
     */
    private String stockNum;
    private String wareId;
    private String saleType;
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Unlike the other fields, these two start as "", so their getters return an empty string
     * rather than null until a setter changes them; passing null to a setter still stores null.
     */
    private String remain_cutoff_time = "";
    private String remain_delivery_day = "";

    public String getRemain_cutoff_time() {
        return remain_cutoff_time;
    }

    public void setRemain_cutoff_time(String remain_cutoff_time) {
        this.remain_cutoff_time = remain_cutoff_time;
    }

    public String getRemain_delivery_day() {
        return remain_delivery_day;
    }

    public void setRemain_delivery_day(String remain_delivery_day) {
        this.remain_delivery_day = remain_delivery_day;
    }

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    private String saleEndTime;

    public String getSaleEndTime() {
        return saleEndTime;
    }

    public void setSaleEndTime(String saleEndTime) {
        this.saleEndTime = saleEndTime;
    }

    public String getSaleBeginTime() {
        return saleBeginTime;
    }

    public void setSaleBeginTime(String saleBeginTime) {
        this.saleBeginTime = saleBeginTime;
    }

    private String saleBeginTime;

    public String getFreshDays() {
        return freshDays;
    }

    public void setFreshDays(String freshDays) {
        this.freshDays = freshDays;
    }

    private String freshDays;

    public String getSaleWay() {
        return saleWay;
    }

    public void setSaleWay(String saleWay) {
        this.saleWay = saleWay;
    }

    private String saleWay;

    public String getPromTitle() {
        return promTitle;
    }

    public void setPromTitle(String promTitle) {
        this.promTitle = promTitle;
    }

    private String promTitle;

    public String getIs_new() {
        return is_new;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    private String is_new;    //WMS是否正常, 1是正常, 0是不正常(是否是新品)

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    private String display;
    /**
     * isShortWait, like the other fields without an initializer, reads null until set.
     */
    private String isShortWait;

    public String getIsShortWait() {
        return isShortWait;
    }

    public void setIsShortWait(String isShortWait) {
        this.isShortWait = isShortWait;
    }

    public String getCutoff_time() {
        return cutoff_time;
    }

    public void setCutoff_time(String cutoff_time) {
        this.cutoff_time = cutoff_time;
    }

    public String getPresell_start_date() {
        return presell_start_date;
    }

    public void setPresell_start_date(String presell_start_date) {
        this.presell_start_date = presell_start_date;
    }

    public String getPresell_end_date() {
        return presell_end_date;
    }

    public void setPresell_end_date(String presell_end_date) {
        this.presell_end_date = presell_end_date;
    }

    public String getStockNum() {
        return stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public String getWareId() {
        return wareId;
    }

    public void setWareId(String wareId) {
        this.wareId = wareId;
    }
}
