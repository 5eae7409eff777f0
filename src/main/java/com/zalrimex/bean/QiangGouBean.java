/*
 * Holds a single long remainTime, which reads 0 until set.
 */
package com.zalrimex.bean;

public class QiangGouBean {
    private long remainTime;

    public long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

}
