/*
 * Extends BaseBean with delivery timing fields: start and end dates, cutoff times, remaining days,
 * a content string and a stock count. All time values are kept as strings, so any date arithmetic
 * or comparison is up to the caller.
 */
package com.zalrimex.bean;

public class DeliverTimeBean extends BaseBean {
    private String start_date;
    private String end_date;

    /**
     * Set independently of cutoff_time; this class never derives a remaining time from the cutoff.
     */
    private String remain_cutoff_time;
    private String remain_delivery_day;
    private String cutoff_time;
    private String content;
    /**
     * Primitive int, so it reads 0 until set, the same as an explicit zero stock.
     */
    private int stockNum;

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCutoff_time() {
        return cutoff_time;
    }

    public void setCutoff_time(String cutoff_time) {
        this.cutoff_time = cutoff_time;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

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
}
