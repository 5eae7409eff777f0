/*
 * Wraps a list of AnHeartDetailBean entries with two extra strings, pinkong and best; each getter
 * returns what its setter last stored, and unset fields are null.
 */
package com.zalrimex.bean;

import java.util.List;

/**
 * 销售区域实体类
 * 
 */
public class AnHeartBean {
    private List<AnHeartDetailBean> an_heart;
    private String pinkong;
    private String best;
    public List<AnHeartDetailBean> getAn_heart() {
        return an_heart;
    }
    public void setAn_heart(List<AnHeartDetailBean> an_heart) {
        this.an_heart = an_heart;
    }
    public String getPinkong() {
        return pinkong;
    }
    public void setPinkong(String pinkong) {
        this.pinkong = pinkong;
    }
    public String getBest() {
        return best;
    }
    public void setBest(String best) {
        this.best = best;
    }
  
}
