/*
 * Adds a url and an int priority to BaseBeanForNewInterface typed with Object; priority reads 0
 * when unset.
 */
package com.zalrimex.bean;

public class PatchBean extends BaseBeanForNewInterface<Object> {
    private String url;
    private int priority;

    public String getUrl() {
        return url;
    }

    public int getPriority() {
        return priority;
    }
}
