/*
 * Describes a group of products: a booking date, day and time that can be changed, lists of
 * selectable days and dates, a timing flag, a short wait flag, a product count and the
 * ProductInfoBean entries.
 */
package com.zalrimex.bean;

import java.util.List;

public class ProductInfoListBean {
    /**
     * bookDate, bookDay and bookTime are the only settable fields, so a screen can store the
     * chosen slot back into the bean while the lists stay as filled.
     */
    private String bookDate;
    private String bookDay;
    private String bookTime;
    private List<String> day_list;
    /**
     * day_list and date_list are separate lists; nothing here keeps them the same length or pairs
     * their entries by index.
     */
    private List<String> date_list;
    private int is_timing;
    private String isShortWait;
    /**
     * product_nums is a string count and is not derived from the size of product_list.
     */
    private String product_nums;
    private List<ProductInfoBean> product_list;

    public String getBookDate() {
        return bookDate;
    }

    public void setBookDate(String bookDate) {
        this.bookDate = bookDate;
    }

    public String getBookDay() {
        return bookDay;
    }

    public void setBookDay(String bookDay) {
        this.bookDay = bookDay;
    }

    public String getBookTime() {
        return bookTime;
    }

    public void setBookTime(String bookTime) {
        this.bookTime = bookTime;
    }

    public List<String> getDay_list() {
        return day_list;
    }

    public List<String> getDate_list() {
        return date_list;
    }

    public int getIs_timing() {
        return is_timing;
    }

    public String getIsShortWait() {
        return isShortWait;
    }

    public String getProduct_nums() {
        return product_nums;
    }

    public List<ProductInfoBean> getProduct_list() {
        return product_list;
    }
}
