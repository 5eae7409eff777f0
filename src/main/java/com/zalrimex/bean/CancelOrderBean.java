/*
 * One selectable entry: code and reason are read-only, while isChecked is a mutable flag that
 * starts false.
 */
package com.zalrimex.bean;

public class CancelOrderBean {
    private int code;
    private String reason;
    private boolean isChecked;

    public int getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
