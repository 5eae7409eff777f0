/*
 * Stores a search entry's body and type; body can be read and set, type only set, and id has no
 * accessor at all.
 */
package com.zalrimex.bean;

/**
 * Search history row, kept by KJDB.
 */
public class SearchBean {
    private int id;
    private String body;
    private String type;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setType(String type) {
        this.type = type;
    }
}
