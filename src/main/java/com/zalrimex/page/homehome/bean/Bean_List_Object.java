/*
 * Wraps any content object with an int state and two optional strings, dataIndex and bigData; both
 * constructors with arguments set content and state, and the three-argument one also sets bigData.
 */
package com.zalrimex.page.homehome.bean;

import com.zalrimex.page.base.ConfuseBean;

public class Bean_List_Object extends ConfuseBean {
    /**
     * 用来点击事件
     */
    private String dataIndex;

    public Bean_List_Object(Object content, int state) {
        this.content = content;
        this.state = state;
    }

//item类型
    private int state;

    /**
     * content is typed as Object, so readers cast it to the concrete bean; the cast should follow
     * state, because a mismatched cast fails with ClassCastException at run time.
     */
    private Object content;
    /**
     * 区别于正常位置的集合数据打点,这个是集合位置Id
     * 所有bigData
     * 不适用的Item 页面,该变量为null
     */
    private String bigData;

    public Bean_List_Object(Object content, int state, String bigData) {
        this.content = content;
        this.state = state;
        this.bigData = bigData;
    }

    /**
     * No constructor sets dataIndex, so it stays null until setDataIndex is called.
     */
    public String getDataIndex() {
        return dataIndex;
    }

    public void setDataIndex(String dataIndex) {
        this.dataIndex = dataIndex;
    }

    public Bean_List_Object() {
    }


    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }


    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getBigData() {
        return bigData;
    }

    public void setBigData(String bigData) {
        this.bigData = bigData;
    }
}
