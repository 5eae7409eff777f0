/*
 * Carries a string flag and a float pointsTotal, which reads 0.0 until set and rounds large or
 * fractional values to float precision.
 */
package com.zalrimex.bean;

public class PointsBean {
    private String flag;
    private float pointsTotal;
    public String getFlag() {
        return flag;
    }
    public void setFlag(String flag) {
        this.flag = flag;
    }
    public float getPointsTotal() {
        return pointsTotal;
    }
    public void setPointsTotal(float pointsTotal) {
        this.pointsTotal = pointsTotal;
    }

}
