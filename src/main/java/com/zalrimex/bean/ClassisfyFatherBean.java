/*
 * Wraps a category response: an int result, which is 0 until set, a list of ClassisfyBean entries
 * in data, and a dis string, each with a plain getter and setter.
 */
package com.zalrimex.bean;

import java.util.List;

/**
 * 分类的父类实体类
 */
public class ClassisfyFatherBean {
    private int result;
    private List<ClassisfyBean> data;
    private String dis;
    public int getResult() {
        return result;
    }
    public void setResult(int result) {
        this.result = result;
    }
    public List<ClassisfyBean> getData() {
        return data;
    }
    public void setData(List<ClassisfyBean> data) {
        this.data = data;
    }
    public String getDis() {
        return dis;
    }
    public void setDis(String dis) {
        this.dis = dis;
    }
}
