/*
 * Holds one address item: is_end as an int and name, parent_id and tid as Strings. Only name and
 * tid have setters, and is_end is 0 until assigned.
 */
package com.zalrimex.bean;

public class AddressItemBean {
    private int is_end;
    private String name;
    private String parent_id;
    private String tid;

    public int getIs_end() {
        return is_end;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
